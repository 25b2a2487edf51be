package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.EntrypointDependencies

internal class NavigationDependenciesFactory2(private val diComponent: DiComponent) : () -> EntrypointDependencies {
    /**
     * Gathers values from the data, navigation, coordinator, analytics and domain sub-components.
     * Credentials come from dataRepository rather than dataComponent, and the logger is
     * loggerBinding. Because the arguments are named, their order can change freely.
     */
    override fun invoke(): EntrypointDependencies = EntrypointDependencies(
        configRepository = diComponent.dataComponent.configRepository,
        router = diComponent.navigation.router,
        screenProvider = diComponent.navigation.screenProvider,
        exitCoordinator = diComponent.coordinatorComponent.exitCoordinator,
        commonErrorAnalytics = diComponent.analyticsComponent.commonErrorAnalytics,
        credentialsRepository = diComponent.dataRepository,
        bidCoordinator = diComponent.coordinatorComponent.bidCoordinator,
        authManager = diComponent.domainComponent.authManager,
        logoutManager = diComponent.coordinatorComponent.logoutManager,
        navigatorHolder = diComponent.navigation.navigatorHolder,
        commonAnalytics = diComponent.analyticsComponent.commonAnalytics,
        logger = diComponent.loggerBinding,
        activityProvider = diComponent.activityProvider,
    )
}
