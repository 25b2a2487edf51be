/*
 * Builds NetworkDependencies for the network layer from the DI component. It supplies JSON, the
 * app version, the access token provider, the SDK-not-available screen provider, the event mapper,
 * the logger binding, the dispatcher provider and the base URL.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.datasource.network.di.ServiceUrl
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.NetworkDependencies

internal class GeneralDependenciesFactory(private val diComponent: DiComponent) : () -> NetworkDependencies {
    /**
     * ServiceUrl.read runs on every invocation, so each new NetworkDependencies reads its base URL
     * from the context again rather than reusing an earlier value.
     */
    override fun invoke(): NetworkDependencies = NetworkDependencies(
        json = diComponent.json.value,
        versionProvider = diComponent.systemModule.value.appVersion.value,
        accessTokenProvider = diComponent.accessTokenProvider.value,
        sdkNotAvailableScreenProvider = diComponent.navigation.value.sdkNotAvailableScreenProvider,
        eventLogsFactory = diComponent.loggerComponent.value.eventMapper,
        logger = diComponent.loggerBinding.value,
        dispatcherProvider = diComponent.dispatcherProvider,
        baseUrl = ServiceUrl.read(diComponent.context),
    )
}
