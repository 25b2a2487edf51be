/*
 * Assembles AppDependencies from lazy values in the app component. The first call forces every
 * referenced module and repository to initialize.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class DependenciesFactory(
    private val appComponent: DiComponent
) : () -> AppDependencies {

    /**
     * The arguments are positional, so their order must match the AppDependencies constructor.
     * Reading navigation.value twice yields one lazily created module.
     */
    override fun invoke(): AppDependencies = AppDependencies(
        appComponent.navigation.value.router,
        appComponent.navigation.value.screenProvider,
        appComponent.dataComponent.value.authRepository.value,
        appComponent.analyticsComponent.value.commonAnalytics,
        appComponent.dataComponent.value.configRepository.value,
        appComponent.activityProvider.value,
        appComponent.analyticsComponent.value.commonErrorAnalytics,
        appComponent.dataComponent.value.userInfoRepository.value,
        appComponent.dataComponent.value.bidRepository.value,
        appComponent.domainComponent.value.authManager,
        appComponent.loggerBinding.value,
        appComponent.domainComponent.value.tokenLogoutManager,
        appComponent.networkModule.value.authInterceptor,
    ).also {
        // the remaining lazy dependencies are initialized as well
        appComponent.analyticsHub.value
        // This is a nested lazy value: reading it initializes systemModule first, then the
        // version.
        appComponent.systemModule.value.appVersion.value
        // These values are read only to trigger initialization, and the results are discarded.
        appComponent.dataRepository.value
        appComponent.repository.value
    }
}
