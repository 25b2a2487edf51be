package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AccessTokenProvider
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.SdkNotAvailableScreenProvider

/** What the network module (NetworkDiContainer) takes from the graph (GeneralDependenciesFactory). */
internal class NetworkDependencies(
    val json: Json,
    val versionProvider: VersionProvider,
    val accessTokenProvider: AccessTokenProvider,
    val sdkNotAvailableScreenProvider: SdkNotAvailableScreenProvider,
    val eventLogsFactory: Lazy<LogEventMapper>,
    val logger: Logger,
    val dispatcherProvider: Dispatchers,
    val baseUrl: String,
)
