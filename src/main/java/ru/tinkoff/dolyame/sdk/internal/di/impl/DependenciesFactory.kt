package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class DependenciesFactory(
    private val appComponent: DiComponent
) : () -> AppDependencies {

    /**
     * Arguments are positional, so their order must match the AppDependencies constructor.
     */
    override fun invoke(): AppDependencies = AppDependencies(
        appComponent.navigation.router,
        appComponent.navigation.screenProvider,
        appComponent.repositoryModule.authRepository,
        appComponent.sharedModule.manager,
        appComponent.repositoryModule.configRepository,
        appComponent.provider,
        appComponent.sharedModule.storage,
        appComponent.repositoryModule.userInfoRepository,
        appComponent.repositoryModule.bidRepository,
        appComponent.domainModule.authManager,
        appComponent.loggerBinding,
        appComponent.domainModule.tokenLogoutManager,
        appComponent.networkModule.authInterceptor,
    ).also {
        // the remaining lazy dependencies are initialized as well
        appComponent.analyticsHub
        // These values are discarded. Only the reads matter, so these lines must not be removed as
        // unused.
        appComponent.systemModule.versionProvider
        appComponent.credentialsRepository
        appComponent.purchaseRepository
    }
}
