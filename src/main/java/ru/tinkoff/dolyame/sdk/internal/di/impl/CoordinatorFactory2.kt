/*
 * Builds a PhoneAuthCoordinator from ManagerDependencies, taking the router, screen provider,
 * config repository and logger from its dependencies. The sdkCoordinator and exitCoordinator are
 * passed as held, without reading .value, in the constructor's positional order.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.PhoneAuthCoordinator

internal class CoordinatorFactory2(private val coordinatorComponent: ManagerDependencies) : () -> PhoneAuthCoordinator {
    override fun invoke(): PhoneAuthCoordinator = PhoneAuthCoordinator(
        coordinatorComponent.dependencies.router,
        coordinatorComponent.dependencies.screenProvider,
        coordinatorComponent.sdkCoordinator,
        coordinatorComponent.exitCoordinator,
        coordinatorComponent.dependencies.configRepository,
        coordinatorComponent.dependencies.logger,
    )
}
