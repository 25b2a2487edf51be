package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator

/** The SDK coordinator is the exit coordinator: the entry view model collects its close events. */
internal class ExitCoordinatorLambda(private val manager: ManagerDependencies) : () -> ExitCoordinator {
    override fun invoke(): ExitCoordinator = manager.sdkCoordinator.value
}
