package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.BidFlowCoordinatorImpl
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.ErrorDialogCoordinator

internal class CoordinatorImplFactory(private val coordinatorComponent: ManagerDependencies) : () -> BidFlowCoordinatorImpl {
    /**
     * Unlike PhoneAuthCoordinator, this also takes the error dialog and the error analytics. The
     * arguments are positional, so their order must match the BidFlowCoordinatorImpl constructor.
     */
    override fun invoke(): BidFlowCoordinatorImpl = BidFlowCoordinatorImpl(
        coordinatorComponent.dependencies.router,
        coordinatorComponent.dependencies.screenProvider,
        coordinatorComponent.dependencies.bidRepository,
        ErrorDialogCoordinator(
            coordinatorComponent.dependencies.configRepository,
            coordinatorComponent.dependencies.activityProvider,
        ),
        coordinatorComponent.exitCoordinator.value,
        coordinatorComponent.dependencies.commonErrorAnalytics,
        coordinatorComponent.dependencies.logger,
        coordinatorComponent.dependencies.activityProvider,
    )
}
