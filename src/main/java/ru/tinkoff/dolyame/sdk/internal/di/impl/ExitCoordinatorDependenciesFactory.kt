/*
 * Builds ErrorsDependencies from the exit coordinator, config repository, router and common error
 * analytics. Each of these is taken from a different subcomponent of the DI component:
 * coordinator, data, navigation and analytics.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.ErrorsDependencies

internal class ExitCoordinatorDependenciesFactory(private val diComponent: DiComponent) : () -> ErrorsDependencies {
    override fun invoke(): ErrorsDependencies = ErrorsDependencies(
        exitCoordinator = diComponent.coordinatorComponent.value.exitCoordinator.value,
        configRepository = diComponent.dataComponent.value.configRepository.value,
        router = diComponent.navigation.value.router,
        analytics = diComponent.analyticsComponent.value.commonErrorAnalytics
    )
}
