/*
 * Creates every repository lazily from the mapper module's sources and hands each out as a Lazy
 * value. Some repositories are built from others' values, so reading authRepository also builds
 * configRepository and deviceInfoRepository. deviceInfoRepository is private and is used only
 * there.
 */
package ru.tinkoff.dolyame.sdk.internal.data.di

import android.content.Context
import ru.tinkoff.dolyame.sdk.internal.data.repository.AuthRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource.LocalSettingsPreferences
import ru.tinkoff.dolyame.sdk.internal.data.repository.BidRepository
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.data.repository.DeviceInfoRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.data.repository.UserInfoRepository
import ru.tinkoff.dolyame.sdk.internal.di.impl.DiComponent

/** The SDK's repositories, each built once on first use from the graph's sources. */
internal class RepositoryModuleFactory(diComponent: DiComponent) {

    /**
     * Also lazy, so diComponent.mapperModule is first read only when the first repository is
     * built.
     */
    private val sources by lazy { diComponent.mapperModule.value }

    val configRepository = lazy {
        with(sources) {
            // Its settings live in the private preferences file bnpl_sdk_settings, and renaming it
            // would start from an empty file.
            ConfigRepositoryImpl(
                remoteDataSource, localDataSource, builtInDataSource, eventLogsFactory, logger,
                dolyamePurchaseDataSource, localConfigHandler,
                LocalSettingsPreferences(context.getSharedPreferences("bnpl_sdk_settings", Context.MODE_PRIVATE)),
            )
        }
    }

    private val deviceInfoRepository = lazy {
        with(sources) { DeviceInfoRepositoryImpl(context, deviceInfoProvider, locationProvider) }
    }

    val authRepository = lazy {
        with(sources) {
            AuthRepositoryImpl(
                registerLinkDataSource, authDataSource, dolyamePurchaseDataSource, configRepository.value,
                temporaryPhoneDataSource, credentialsDataSource, deviceInfoRepository.value, versionProvider, logger
            )
        }
    }

    val bidRepository = lazy {
        with(sources) { BidRepository(sdkDataSource, dolyamePurchaseDataSource, eventLogsFactory, logger, bidDataSource) }
    }

    val userInfoRepository = lazy {
        // Reading this builds authRepository first, along with its own dependencies, if it is not
        // yet built.
        with(sources) { UserInfoRepository(authRepository.value, sdkDataSource, eventLogsFactory, logger) }
    }
}
