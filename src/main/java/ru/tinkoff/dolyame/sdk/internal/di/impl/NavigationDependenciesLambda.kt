/*
 * Gathers an AuthDependencies from many DiComponent modules: routing and screens from navigation,
 * repositories from dataComponent, and coordinators plus the logout manager from
 * coordinatorComponent, along with analytics, logging and cookies. Each .value forces its lazy, so
 * a single call can initialize many modules in turn.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.AuthDependencies

internal class NavigationDependenciesLambda(private val component: DiComponent) :
    () -> AuthDependencies {
    override fun invoke(): AuthDependencies {
        // coordinatorComponent is read four times, but a lazy keeps the value it first produced,
        // so all four coordinators and the logout manager come from one holder.
        return AuthDependencies(
            router = component.navigation.value.router,
            authRepository = component.dataComponent.value.authRepository.value,
            bidCoordinator = component.coordinatorComponent.value.bidCoordinator.value,
            phoneAnalytics = component.analyticsComponent.value.reporter.value,
            logger = component.loggerBinding.value,
            screenProvider = component.navigation.value.screenProvider,
            dolyamePurchaseRepository = component.repository.value,
            configRepository = component.dataComponent.value.configRepository.value,
            authCoordinator = component.coordinatorComponent.value.authCoordinator.value,
            credentialsRepository = component.dataRepository.value,
            logoutManager = component.coordinatorComponent.value.logoutManager.value,
            authErrorAnalytics = component.analyticsComponent.value.analytics.value,
            exitCoordinator = component.coordinatorComponent.value.exitCoordinator.value,
            cookieManager = component.systemModule.value.cookieManager.value,
        )
    }
}
