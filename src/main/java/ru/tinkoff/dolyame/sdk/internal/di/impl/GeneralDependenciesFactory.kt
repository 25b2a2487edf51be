package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.NetworkDependencies

/**
 * Each invoke builds a new NetworkDependencies. The app version comes from systemModule, and the
 * logger is loggerBinding rather than loggerComponent.
 */
internal class GeneralDependenciesFactory(private val diComponent: DiComponent) : () -> NetworkDependencies {
    override fun invoke(): NetworkDependencies = NetworkDependencies(
        json = diComponent.json,
        versionProvider = diComponent.systemModule.appVersion,
        accessTokenProvider = diComponent.accessTokenProvider,
        sdkNotAvailableScreenProvider = diComponent.navigation.sdkNotAvailableScreenProvider,
        eventLogsFactory = diComponent.loggerComponent.eventLogsFactory,
        logger = diComponent.loggerBinding,
        dispatcherProvider = diComponent.dispatcherProvider,
    )
}
