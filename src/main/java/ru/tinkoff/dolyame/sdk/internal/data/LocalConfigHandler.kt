package ru.tinkoff.dolyame.sdk.internal.data

import ru.tinkoff.dolyame.sdk.internal.data.datasource.ConfigDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource.InMemoryPurchaseDataSource
import ru.tinkoff.dolyame.sdk.internal.di.impl.logger.LoggerAdapter
import ru.tinkoff.dolyame.sdk.internal.model.ConfigBase
import ru.tinkoff.dolyame.sdk.internal.model.ConfigImpl

/**
 * Holds the config the SDK runs on: the last one ConfigRepositoryImpl loaded ([config]), or one
 * read from the local sources ([connections] first, then [advancedBusFactory]) for the purchase's
 * partner when the server can't be reached.
 */
internal class LocalConfigHandler(
    private val logger: LoggerAdapter,
    private val inMemoryDataSource: InMemoryPurchaseDataSource,
    private val connections: ConfigDataSource,
    private val advancedBusFactory: ConfigDataSource,
) {

    @Volatile
    var config: ConfigBase? = null
        private set

    fun saveConfig(config: ConfigBase) {
        this.config = config
    }

    /** The store's logo in the loaded partner config (the error screens show it), else null. */
    val logoUrl: String? get() = (config as? ConfigImpl)?.storeIconUrl

    /** The partner's config; throws when none is loaded or only the built-in one is. */
    fun currentConfig(): ConfigImpl =
        config as? ConfigImpl ?: error("The partner's config is not loaded")

    /** The loaded config, else the first one a local source gives (kept as [config]). */
    suspend fun loadLocalConfig(): ConfigBase? {
        config?.let { return it }
        val partnerId = inMemoryDataSource.getPurchase().partner.id
        for (source in listOf(connections, advancedBusFactory)) {
            source.loadConfig(partnerId).onSuccess { saveConfig(it); return it }
        }
        return null
    }
}
