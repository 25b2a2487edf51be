package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.AuthDependencies

internal class NavigationDependenciesLambda(private val component: DiComponent) :
    () -> AuthDependencies {
    override fun invoke(): AuthDependencies {
        // Every .value below is read at construction, so navigation, repositories, coordinators
        // and system modules all exist once this returns. authRepository is read through the same
        // path RepositoryLambda uses.
        return AuthDependencies(
            router = component.navigation.value.router.value,
            authRepository = component.repositoryModule.value.authRepository.value,
            bidCoordinator = component.coordinatorModule.value.bidCoordinator.value,
            phoneAnalytics = component.sharedModule.value.reporter.value,
            logger = component.loggerBinding.value,
            screenProvider = component.navigation.value.screenProvider.value,
            dolyamePurchaseRepository = component.repository.value,
            configRepository = component.repositoryModule.value.configRepository.value,
            authCoordinator = component.coordinatorModule.value.authCoordinator.value,
            credentialsRepository = component.dataRepository.value,
            logoutManager = component.coordinatorModule.value.logoutManager.value,
            authErrorAnalytics = component.sharedModule.value.analytics.value,
            exitCoordinator = component.coordinatorModule.value.exitCoordinator.value,
            cookieManager = component.systemModule.value.cookieManager.value,
        )
    }
}
