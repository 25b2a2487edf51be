/*
 * Loads the partner's config by trying the remote source, then the locally saved copy, then the
 * built-in one, and logs each failure along the way. The partner id comes from the in-memory
 * purchase, which is read first. A successful config is handed to localConfigHandler. A remote
 * config is also written to the local source, so a later load whose remote request fails can fall
 * back to it.
 */
package ru.tinkoff.dolyame.sdk.internal.data.repository

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LocalConfigError
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.RemoteConfigFailure
import ru.tinkoff.dolyame.sdk.internal.data.LocalConfigHandler
import ru.tinkoff.dolyame.sdk.internal.data.datasource.ConfigDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPurchaseDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.local.datasource.LocalSettingsPreferences
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase

internal class ConfigRepositoryImpl(
    private val remoteDataSource: ConfigDataSource,
    private val localDataSource: ConfigDataSource,
    private val builtInDataSource: ConfigDataSource,
    private val eventLogsFactory: LogEventMapper,
    private val logger: Logger,
    private val dolyamePurchaseDataSource: InMemoryPurchaseDataSource,
    internal val localConfigHandler: LocalConfigHandler,
    /** The SDK's own flags (the onboarding shown once). */
    internal val preferences: LocalSettingsPreferences,
) : ConfigRepository {

    override suspend fun loadConfig(): Result<ConfigBase> {
        val partnerId = dolyamePurchaseDataSource.getPurchase().partner.id

        // 1) Пытаемся получить конфиг с сервера
        val remoteConfig = remoteDataSource.loadConfig(partnerId)
        // onSuccess is inline, so the return inside it exits loadConfig at once and the later
        // sources are never read; onFailure runs only when the remote load failed.
        remoteConfig.onSuccess { config ->
            localConfigHandler.saveConfig(config)
            // Writing the remote config refreshes the local copy that the second step reads
            // whenever a later remote load fails.
            localDataSource.saveConfig(config)
            return remoteConfig
        }.onFailure { t ->
            eventLogsFactory.toEvent(failure = RemoteConfigFailure(t)).also(logger::logEvent)
        }

        // Reached only after the remote load failed.
        val localConfig = localDataSource.loadConfig(partnerId)
        localConfig.onSuccess { config ->
            localConfigHandler.saveConfig(config)
            return localConfig
        }.onFailure { t ->
            eventLogsFactory.toEvent(failure = LocalConfigError(t)).also(logger::logEvent)
        }

        // The built-in config is only passed to localConfigHandler; its Result is not returned,
        // and its failure is logged as an error.
        builtInDataSource.loadConfig(partnerId).onSuccess { config ->
            localConfigHandler.saveConfig(config)
        }.onFailure { t ->
            logger.error("config", "Couldn't load builtIn config", t)
        }

        // Reached whenever neither the remote nor the local source produced a config, whatever the
        // built-in step did.
        return Result.failure(IllegalStateException("Config doesn't loaded"))
    }
}
