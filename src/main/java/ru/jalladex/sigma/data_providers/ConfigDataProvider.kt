/*
 * Serves a remote config with a local cache, a cache lifetime and a one-minute pause after
 * failures. fetchConfig checks the failure time first, then the cache age, and only then calls the
 * network. fetchAndCacheConfig keeps its timestamps and the body hash in shared preferences named
 * by storage.storagePrefix, and it parses only when the hash changed or nothing is cached. Any
 * failure other than cancellation falls back to the cached value, which may be null.
 */
package ru.jalladex.sigma.data_providers

import android.content.Context
import com.google.gson.Gson
import ru.jalladex.sigma.ApiClient
import ru.jalladex.sigma.LocalStorage
import ru.jalladex.sigma.models.ConfigResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.minutes

internal class ConfigDataProvider(
    override val storage: LocalStorage,
    private val network: ApiClient,
    private val gson: Gson,
    private val cacheTtlMillis: Long
) : AbstractDataProvider<ConfigResponse>() {

    // No new request is made within this time after a failed one
    private val errorTtlMillis = 1.minutes.inWholeMilliseconds

    suspend fun fetchConfig(): ConfigResponse? {
        val cachedConfig = storage.cachedConfig
        // Within a minute of a failure the cached config is returned even if it is stale or null,
        // so no request is made.
        if (!isErrorExpired()) {
            return cachedConfig
        }
        if (cachedConfig != null && !isCacheExpired()) {
            return cachedConfig
        }
        with(fetchAndCacheConfig()) {
            if (this != null) {
                return this
            }
        }
        return cachedConfig
    }

    fun isCacheExpired(): Boolean {
        val timestamp = storage.context.getSharedPreferences(storage.storagePrefix, Context.MODE_PRIVATE)
            .getLong("config_cache_timestamp", 0)
        // A missing timestamp reads as 0, so the cache counts as expired on first use for any
        // lifetime shorter than the current epoch time.
        return System.currentTimeMillis() > timestamp + cacheTtlMillis
    }

    fun isErrorExpired(): Boolean {
        val timestamp = storage.context.getSharedPreferences(storage.storagePrefix, Context.MODE_PRIVATE)
            .getLong("config_error_timestamp", 0)
        return System.currentTimeMillis() > timestamp + errorTtlMillis
    }

    private suspend fun fetchAndCacheConfig(): ConfigResponse? {
        return runCatching {
            val responseBody = network.fetchConfig(3, userId)
            // The cache time is stamped before parsing, so a body that later fails to parse still
            // counts as a fresh fetch, and the error time is stamped as well.
            storage.context.getSharedPreferences(storage.storagePrefix, Context.MODE_PRIVATE).edit()
                .putLong("config_cache_timestamp", System.currentTimeMillis())
                .apply()
            val newHash = responseBody.hashCode()
            val oldHash = storage.context.getSharedPreferences(storage.storagePrefix, Context.MODE_PRIVATE)
                .getInt("config_hash", 0)
            if (oldHash != newHash) {
                parseAndCacheConfig(newHash, responseBody)
            } else {
                // With an unchanged hash the stored config is reused, and the body is parsed again
                // only if nothing is stored.
                storage.cachedConfig ?: parseAndCacheConfig(newHash, responseBody)
            }
        }.onFailure {
            // Rethrown so that coroutine cancellation is neither swallowed by runCatching nor
            // recorded as a failure.
            if (it is CancellationException) throw it
            storage.context.getSharedPreferences(storage.storagePrefix, Context.MODE_PRIVATE).edit()
                .putLong("config_error_timestamp", System.currentTimeMillis())
                .apply()
        }.getOrNull()
    }

    private fun parseAndCacheConfig(hash: Int, responseBody: String): ConfigResponse {
        val config = gson.fromJson(responseBody, ConfigResponse::class.java).copy()
        storage.writeString("config", storage.gson.toJson(config, ConfigResponse::class.java))
        storage.context.getSharedPreferences(storage.storagePrefix, Context.MODE_PRIVATE).edit()
            .putInt("config_hash", hash)
            .apply()
        return config
    }
}
