/*
 * Each call creates a new SdkCoordinator from collaborators held in the dependencies holder. The
 * arguments are positional, so their order must follow the SdkCoordinator constructor.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.SdkCoordinator

internal class CoordinatorFactory(
    private val dependenciesHolder: ManagerDependencies
) : () -> SdkCoordinator {
    override fun invoke(): SdkCoordinator = with(dependenciesHolder.dependencies) {
        SdkCoordinator(
            router,
            screenProvider,
            configRepository,
            commonAnalytics,
            userInfoRepository,
            bidRepository,
            authManager,
            activityProvider,
        )
    }
}
