/*
 * Collects the thirteen collaborators the entry point needs into EntrypointDependencies, drawing
 * on the DI component's data, navigation, coordinator, analytics and domain parts, among others.
 * The router, screen provider and navigator holder all come from the same navigation object. The
 * exit coordinator, bid coordinator and logout manager all come from the coordinator component.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.EntrypointDependencies

internal class NavigationDependenciesFactory2(private val diComponent: DiComponent) : () -> EntrypointDependencies {
    /**
     * Named arguments let this list be reordered freely. The authManager is read from the domain
     * component without .value, unlike the coordinator entries beside it.
     */
    override fun invoke(): EntrypointDependencies = EntrypointDependencies(
        configRepository = diComponent.dataComponent.value.configRepository.value,
        router = diComponent.navigation.value.router,
        screenProvider = diComponent.navigation.value.screenProvider,
        exitCoordinator = diComponent.coordinatorComponent.value.exitCoordinator.value,
        commonErrorAnalytics = diComponent.analyticsComponent.value.commonErrorAnalytics,
        credentialsRepository = diComponent.dataRepository.value,
        bidCoordinator = diComponent.coordinatorComponent.value.bidCoordinator.value,
        authManager = diComponent.domainComponent.value.authManager,
        logoutManager = diComponent.coordinatorComponent.value.logoutManager.value,
        navigatorHolder = diComponent.navigation.value.navigatorHolder,
        commonAnalytics = diComponent.analyticsComponent.value.commonAnalytics,
        logger = diComponent.loggerBinding.value,
        activityProvider = diComponent.activityProvider.value,
    )
}
