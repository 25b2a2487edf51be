/*
 * Connects an Unleash proxy client to the RemoteConfig base and keeps a Preferences DataStore copy
 * of the last values it fetched. init builds the Unleash config, context and OkHttp client and
 * stores the client. loadRemote starts polling. activate reads every declared flag from that
 * client, turns each into a typed FlagValue, saves the values in the background and publishes them
 * to remoteValues and defaultValues. loadCache restores saved values into remoteValues before
 * remote values arrive, and updateProperties puts the user id from fetchProperties into the
 * client's context. Until init succeeds the client is null, so loadRemote and updateProperties
 * touch no client and activate reads every flag as disabled.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.google.gson.JsonParser

import io.getunleash.UnleashClient
import io.getunleash.UnleashConfig
import io.getunleash.UnleashContext
import io.getunleash.polling.CacheDirectoryProvider
import io.getunleash.polling.PollingModes

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import okhttp3.Cache
import okhttp3.OkHttpClient

import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigGetValueException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigInitException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigLoadCacheException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigSaveCacheException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigUpdatePropertiesException
import ru.melvilor.core.featureflag.remoteconfig.getBooleanOrNull

/**
 * Subclasses supply only fetchProperties. httpClientProvider may be null, or may hold a null
 * httpClient; in both cases init builds its own OkHttp client.
 */
abstract class UnleashRemoteConfig<T: FeatureFlag2> (
    private val context: Context,
    private val config: Config,
    featureFlags: List<T>,
    private val httpClientProvider: HttpClientProvider?,
) : RemoteConfig<T>(
    name = "Unleash",
    featureFlags = featureFlags
) {
    /**
     * Read only by init: appName and appVersion go into the Unleash context, proxyUrl and
     * clientKey into the Unleash config.
     */
    data class Config (
        val appName: String,
        val appVersion: String,
        val proxyUrl: String,
        val clientKey: String,
    )

    companion object {
        /**
         * Declared to throw IOException, but init catches any exception from building the client
         * and reports it as an init error.
         */
        @Throws(IOException::class)
        fun createHttpClient(unleashConfig: UnleashConfig): OkHttpClient {
            // Both timeouts are read from the Unleash config and treated as milliseconds. The
            // response cache lives in CacheDirectoryProvider's directory and is sized by
            // httpClientCacheSize.
            return OkHttpClient.Builder()
                .readTimeout(unleashConfig.httpClientReadTimeout.toLong(), TimeUnit.MILLISECONDS)
                .connectTimeout(unleashConfig.httpClientConnectionTimeout.toLong(), TimeUnit.MILLISECONDS)
                .cache(
                    Cache(
                        CacheDirectoryProvider().cacheDirectory,
                        unleashConfig.httpClientCacheSize
                    )
                )
                .build()
        }
    }

    /**
     * One flag's state as read in activate. payloadValue is null when the flag is disabled, when
     * the variant has no or an empty payload, or when the payload could not be parsed.
     */
    data class UnleashRemoteValue (
        val isEnabled: Boolean,
        val payloadValue: PayloadValue?
    )

    /**
     * Parsed from a JSON object payload that may carry "independent" and "data" members.
     */
    data class PayloadValue (
        val isIndependent: Boolean,
        val data: String?,
    )

    /**
     * A corrupted cache file is reported through onError and replaced by empty preferences, so
     * readCache then finds no saved values.
     */
    private val Context.cacheStore: DataStore<Preferences> by preferencesDataStore(
        name = "UnleashRemoteConfigCache",
        corruptionHandler = ReplaceFileCorruptionHandler {
            onError(RemoteConfigLoadCacheException(this, it))
            emptyPreferences()
        },
    )

    private var client: UnleashClient? = null
    internal var initialized = false

    override fun init() {
        try {
            // Polling stays off until loadRemote calls startPolling. Toggle updates are delivered
            // to TogglesUpdatedHandler with this instance, and metrics are disabled.
            val unleashConfig = UnleashConfig.newBuilder()
                .proxyUrl(config.proxyUrl)
                .clientKey(config.clientKey)
                .pollingMode(PollingModes.manuallyStartPolling(3600, TogglesUpdatedHandler(this)))
                .disableMetrics()
                .build()

            // userId starts empty and is replaced later by updateProperties. appVersion is sent as
            // a custom context property.
            val unleashContext = UnleashContext.newBuilder()
                .appName(config.appName)
                .userId("")
                .addProperty("appVersion", config.appVersion)
                .build()

            // The provider's client wins when present. A null provider, or a provider whose
            // httpClient is null, falls back to createHttpClient.
            val unleashOkHttpClient = httpClientProvider?.run {
                httpClient ?: createHttpClient(unleashConfig)
            } ?: createHttpClient(unleashConfig)

            val unleashClient = UnleashClient(unleashConfig, unleashContext, unleashOkHttpClient)
            unleashClient.addTogglesErroredListener(TogglesErroredHandler(this))
            // The client is stored before the state becomes INITIALIZED. If any step above throws,
            // client stays null and the state becomes ERROR instead.
            client = unleashClient
            initState.value = InitState.INITIALIZED
        } catch (e: Exception) {
            initState.value = InitState.ERROR
            onError(RemoteConfigInitException(this, e))
        }
    }

    override suspend fun loadCache() {
        readCache()
    }

    override fun loadRemote() {
        // Does nothing when init has not run or has failed.
        client?.startPolling()
    }

    /**
     * Builds fresh values for every declared flag, starts saving them in the background, then
     * splits them into remoteValues and defaultValues according to isKeepCacheValue.
     */
    override suspend fun activate() {
        val remoteFlags = mutableMapOf<T, FlagValue>()
        featureFlags.forEach { flag ->
            val remoteValue: UnleashRemoteValue? = try {
                // The "== true" comparison turns a null client into a disabled flag rather than an
                // error.
                val isEnabled = client?.isEnabled(flag.key) == true
                val payloadValue: PayloadValue? = if (isEnabled) {
                    val variant = client?.getVariant(flag.key)
                    // Only enabled flags with a non-empty payload string are parsed. For example,
                    // the payload {"independent":true,"data":"42"} becomes PayloadValue(true,
                    // "42").
                    variant?.payload?.valueAsString?.takeIf { it.isNotEmpty() }?.let {
                        try {
                            // asJsonObject throws for JSON that is not an object, such as a bare
                            // 42. The outer catch reports that error, and the flag keeps its
                            // isEnabled state with no payload.
                            val json = JsonParser.parseString(it).asJsonObject
                            val independent = try {
                                // A missing or non-boolean "independent" member counts as false.
                                json["independent"]?.asBoolean ?: false
                            } catch (e: Exception) {
                                false
                            }
                            // A non-primitive "data" is kept as its raw JSON text
                            val data: String?
                            data = try {
                                // If "data" is missing, both attempts give null.
                                json["data"]?.asString
                            } catch (e: Exception) {
                                null
                            } ?: try {
                                json["data"]?.toString()
                            } catch (e: Exception) {
                                null
                            }
                            PayloadValue(
                                isIndependent = independent,
                                data = data,
                            )
                        } catch (e: Exception) {
                            onError(RemoteConfigGetValueException(this, e))
                            null
                        }
                    }
                } else {
                    null
                }
                UnleashRemoteValue(
                    isEnabled = isEnabled,
                    payloadValue = payloadValue,
                )
            } catch (e: Exception) {
                // If a client call throws here, the flag is left out of remoteFlags. Because both
                // maps are rebuilt below, it then loses any earlier remote value.
                onError(RemoteConfigGetValueException(this, e))
                null
            }
            if (remoteValue != null) {
                remoteFlags[flag] = remoteValue.parseValue(flag)
            }
        }
        // Launched on scope so activate does not wait for disk. It saves every fresh value,
        // including values of keep-cache flags.
        scope.launch {
            writeCache(remoteFlags)
        }
        val updatedRemoteValues = mutableMapOf<T, FlagValue>()
        val keepFlagsValues = mutableMapOf<T, FlagValue>()
        remoteFlags.forEach {
            // For a keep-cache flag, the fresh value goes to defaultValues while remoteValues
            // keeps its earlier entry, for example the one loaded by readCache. With no earlier
            // entry, the flag is left out of remoteValues.
            if (it.key.isKeepCacheValue) {
                keepFlagsValues[it.key] = it.value
                val cachedFlagValue = remoteValues[it.key] ?: return@forEach
                updatedRemoteValues[it.key] = cachedFlagValue
            } else {
                updatedRemoteValues[it.key] = it.value
            }
        }
        // Both maps are replaced whole, so entries for flags missing from remoteFlags are dropped.
        remoteValues = updatedRemoteValues
        defaultValues = keepFlagsValues
        sourceState.value = ValueSource.REMOTE
    }

    override suspend fun updateProperties() {
        try {
            val properties = fetchProperties()
            // copy keeps appName and the appVersion property and replaces only userId. An error
            // from fetchProperties or from the update is reported through onError.
            client?.let { it.updateContext(it.unleashContext.copy(userId = properties.userId)) }
        } catch (e: Exception) {
            onError(RemoteConfigUpdatePropertiesException(this, e))
        }
    }

    abstract suspend fun fetchProperties(): Properties

    data class Properties(
        val userId: String,
    )

    /**
     * The defaultValue's type picks the result type. Boolean flags take isEnabled. String flags
     * take the payload data only when enabled, otherwise "". Long and Double flags parse the data
     * and fall back to 0 or 0.0, so "12.5" on a Long flag gives 0.
     */
    private fun UnleashRemoteValue.parseValue(flag: T): FlagValue {
        /**
         * origin carries the Unleash state so that writeCache can store it next to the value.
         */
        val origin = UnleashValuePayload(
            isEnabled = this.isEnabled,
            isIndependent = this.payloadValue?.isIndependent ?: false,
        )
        return when (flag.defaultValue) {
            is FlagValue.BooleanValue -> {
                FlagValue.BooleanValue(value = this.isEnabled, source = FlagValue.Source.REMOTE, origin = origin)
            }

            is FlagValue.StringValue -> {
                FlagValue.StringValue(
                    value = if (this.isEnabled && this.payloadValue != null) this.payloadValue.data ?: "" else "",
                    source = FlagValue.Source.REMOTE,
                    origin = origin
                )
            }

            is FlagValue.LongValue -> {
                FlagValue.LongValue(
                    value = this.payloadValue?.data?.toLongOrNull() ?: 0,
                    source = FlagValue.Source.REMOTE,
                    origin = origin
                )
            }

            is FlagValue.DoubleValue -> {
                FlagValue.DoubleValue(
                    value = this.payloadValue?.data?.toDoubleOrNull() ?: 0.0,
                    source = FlagValue.Source.REMOTE,
                    origin = origin
                )
            }
        }
    }

    private suspend fun readCache() {
        try {
            // Reads one snapshot of the store rather than following later changes.
            val cacheData = context.cacheStore.data.first() ?: return
            val cacheFlagValues = mutableMapOf<T, FlagValue>()

            featureFlags.forEach { flag ->
                val isEnabled = cacheData.getBooleanOrNull(flag.key + "_IS_ENABLED_KEY") ?: false
                val isIndependent = cacheData.getBooleanOrNull(flag.key + "_IS_INDEPENDENT_KEY") ?: false
                val unleashPayload = UnleashValuePayload(
                    isEnabled = isEnabled,
                    isIndependent = isIndependent,
                )
                // A flag with no stored value gives null and is left out of the result.
                val value: FlagValue? = when (flag.defaultValue) {
                    is FlagValue.BooleanValue -> {
                        cacheData.getBooleanOrNull(flag.key)?.let {
                            FlagValue.BooleanValue(
                                value = it,
                                source = FlagValue.Source.CACHE,
                                origin = unleashPayload,
                            )
                        }
                    }

                    is FlagValue.StringValue -> {
                        val cachedString = try {
                            // Any failure while reading the entry counts as a missing entry.
                            cacheData[stringPreferencesKey(flag.key)]
                        } catch (e: Exception) {
                            null
                        }
                        cachedString?.let {
                            FlagValue.StringValue(
                                value = it,
                                source = FlagValue.Source.CACHE,
                                origin = unleashPayload,
                            )
                        }
                    }

                    is FlagValue.LongValue -> {
                        val cachedLong = try {
                            cacheData[longPreferencesKey(flag.key)]
                        } catch (e: Exception) {
                            null
                        }
                        cachedLong?.let {
                            FlagValue.LongValue(
                                value = it,
                                source = FlagValue.Source.CACHE,
                                origin = unleashPayload,
                            )
                        }
                    }

                    is FlagValue.DoubleValue -> {
                        val cachedDouble = try {
                            cacheData[doublePreferencesKey(flag.key)]
                        } catch (e: Exception) {
                            null
                        }
                        cachedDouble?.let {
                            FlagValue.DoubleValue(
                                value = it,
                                source = FlagValue.Source.CACHE,
                                origin = unleashPayload,
                            )
                        }
                    }
                }
                value?.let { cacheFlagValues[flag] = it }
            }

            // remoteValues is replaced by only the flags found in the cache, and the source is
            // marked as CACHE.
            remoteValues = cacheFlagValues
            sourceState.value = ValueSource.CACHE
        } catch (e: Exception) {
            onError(RemoteConfigLoadCacheException(this, e))
        }
    }

    /**
     * Writes all entries in one edit. Keys not set here keep their stored values. For a flag with
     * key "x", the value goes under "x" and the Unleash metadata under "x_IS_ENABLED_KEY" and
     * "x_IS_INDEPENDENT_KEY".
     */
    internal suspend fun writeCache(flags: Map<T, FlagValue>) {
        try {
            context.cacheStore.edit { preferences ->
                flags.forEach { (flag, flagValue) ->
                    (flagValue.origin as? UnleashValuePayload)?.let { payload ->
                        preferences[booleanPreferencesKey(flag.key + "_IS_ENABLED_KEY")] = payload.isEnabled
                        preferences[booleanPreferencesKey(flag.key + "_IS_INDEPENDENT_KEY")] = payload.isIndependent
                    }
                    // The key's type matches the value's type, which is the type readCache asks
                    // for based on the flag's default value.
                    when (flagValue) {
                        is FlagValue.BooleanValue -> preferences[booleanPreferencesKey(flag.key)] = flagValue.value
                        is FlagValue.StringValue -> preferences[stringPreferencesKey(flag.key)] = flagValue.value
                        is FlagValue.LongValue -> preferences[longPreferencesKey(flag.key)] = flagValue.value
                        is FlagValue.DoubleValue -> preferences[doublePreferencesKey(flag.key)] = flagValue.value
                    }
                }
            }
        } catch (e: Exception) {
            onError(RemoteConfigSaveCacheException(this, e))
        }
    }

}
