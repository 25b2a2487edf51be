package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import android.content.Context
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.system.device.DeviceInfoProvider2
import ru.tinkoff.dolyame.sdk.internal.core.system.location.LocationProvider
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider
import ru.tinkoff.dolyame.sdk.internal.data.LocalConfigHandler
import ru.tinkoff.dolyame.sdk.internal.data.datasource.AuthDataSource
import ru.tinkoff.dolyame.sdk.internal.data.datasource.ConfigDataSource
import ru.tinkoff.dolyame.sdk.internal.data.datasource.CredentialsDataSource
import ru.tinkoff.dolyame.sdk.internal.data.datasource.SdkDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.BidDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPhoneDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPurchaseDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.RegisterLinkDataSource
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.LoggerAdapter

/** The sources the SDK's repositories are built from (RepositoryModuleFactory). */
internal class RegisterLinkDependencies(
    val registerLinkDataSource: RegisterLinkDataSource,
    val authDataSource: AuthDataSource,
    val dolyamePurchaseDataSource: InMemoryPurchaseDataSource,
    val temporaryPhoneDataSource: InMemoryPhoneDataSource,
    val credentialsDataSource: CredentialsDataSource,
    val versionProvider: VersionProvider,
    val logger: Logger,
    val remoteDataSource: ConfigDataSource,
    val localDataSource: ConfigDataSource,
    val builtInDataSource: ConfigDataSource,
    val loggerSyncer: LoggerAdapter,
    val eventLogsFactory: LogEventMapper,
    val context: Context,
    val deviceInfoProvider: DeviceInfoProvider2,
    val locationProvider: LocationProvider,
    val sdkDataSource: SdkDataSource,
    val bidDataSource: BidDataSource,
    val localConfigHandler: LocalConfigHandler,
)
