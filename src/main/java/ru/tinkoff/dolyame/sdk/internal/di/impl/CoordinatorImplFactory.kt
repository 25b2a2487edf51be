package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.BidFlowCoordinatorImpl

internal class CoordinatorImplFactory(private val coordinatorComponent: ManagerDependencies) : () -> BidFlowCoordinatorImpl {
    /**
     * Unlike PhoneAuthCoordinator, this also takes the job and the dispatcher provider. The
     * arguments are positional, so their order must match the BidFlowCoordinatorImpl constructor.
     */
    override fun invoke(): BidFlowCoordinatorImpl = BidFlowCoordinatorImpl(
        coordinatorComponent.dependencies.router,
        coordinatorComponent.dependencies.screenProvider,
        coordinatorComponent.dependencies.bidRepository,
        coordinatorComponent.sdkCoordinator,
        coordinatorComponent.exitCoordinator,
        coordinatorComponent.dependencies.logger,
        coordinatorComponent.dependencies.job,
        coordinatorComponent.dependencies.dispatcherProvider,
    )
}
