/*
 * Keeps feature flag values for a RemoteConfig subclass in step with a DataStore preferences cache
 * and the Sigma client. The expected order is init, which creates the client, then loadCache, then
 * loadRemote, then activate. loadCache fills remoteValues from stored typed values. loadRemote
 * fetches in the background, holds the result in remoteFlags and calls onFetched. activate turns
 * that result into typed values, starts saveCache, applies the keep-cache rule and clears
 * remoteFlags. A failing step is caught and passed to onError as an exception naming that step.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import android.app.Application
import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import ru.jalladex.sigma.SigmaClient
import ru.jalladex.sigma.SigmaSdk
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigGetValueException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigInitException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigLoadCacheException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigLoadRemoteException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigSaveCacheException
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigUpdatePropertiesException
import ru.melvilor.core.featureflag.remoteconfig.getBooleanOrNull
import kotlin.time.Duration.Companion.minutes

/**
 * Remote config backed by the Sigma client. Flag values come from the on-disk cache first
 * (loadCache), then from the remote fetch (loadRemote followed by activate).
 */
abstract class SigmaRemoteConfig<FeatureFlagType : FeatureFlag2>(
    private val context: Application,
    val config: Config,
    flags: List<FeatureFlagType>
) : RemoteConfig<FeatureFlagType>(
    name = "Sigma",
    featureFlags = flags
) {

    /**
     * Preferences file named "SigmaRemoteConfigCache". If the file is corrupt it is replaced with
     * empty preferences, so later reads see no values instead of failing.
     */
    private val Context.cacheStore by preferencesDataStore(
        name = "SigmaRemoteConfigCache",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = {
                emptyPreferences()
            }
        )
    )

    /**
     * Set only after SigmaSdk.init succeeds, so after a failed init the next init call runs the
     * SDK init again.
     */
    private var initialized = false
    /**
     * Null until init obtains the instance. While it is null, updateProperties registers nothing,
     * loadRemote fetches an empty map and setSigmaUser returns a failure.
     */
    private var sigmaClient: SigmaClient? = null

    /**
     * Parsed form of the experiments string last read from cache or applied by activate.
     * parseFlags returns it while the string it is given equals allExperimentsState.value.
     */
    private var cachedFlags: Map<String, String>? = null
    /**
     * Written by the coroutine in loadRemote, then read and reset to null by activate.
     */
    private var remoteFlags: LoadRemoteValueResult? = null

    /**
     * Raw experiments string from the cache or the last activate. It is published read-only
     * through allExperimentsFlow.
     */
    private val allExperimentsState = MutableStateFlow<String?>(null)
    val allExperimentsFlow: StateFlow<String?> = allExperimentsState.asStateFlow()

    /**
     * Each flag is read under a preferences key whose type matches its default value's type. A
     * flag with no stored value is left out of the map instead of getting a default.
     */
    override suspend fun loadCache() {
        val cachedFlagValues = mutableMapOf<FeatureFlagType, FlagValue>()
        try {
            // An empty data flow gives null here, so the method returns and leaves remoteValues
            // and sourceState untouched.
            val cachedValues = context.cacheStore.data.firstOrNull() ?: return
            for (flag in featureFlags) {
                when (flag.defaultValue) {
                    is FlagValue.BooleanValue -> {
                        // Unlike the other three types, this read has no local try. If it throws,
                        // the outer catch ends the whole load and no cached values are applied.
                        cachedValues.getBooleanOrNull(flag.key)?.let { cachedValue ->
                            cachedFlagValues[flag] = FlagValue.BooleanValue(
                                value = cachedValue,
                                source = FlagValue.Source.CACHE
                            )
                        }
                    }
                    is FlagValue.StringValue -> {
                        // A failing read counts as a missing value, so only this flag is skipped.
                        try {
                            cachedValues[stringPreferencesKey(flag.key)]
                        } catch (_: Exception) {
                            null
                        }?.let { cachedValue ->
                            cachedFlagValues[flag] = FlagValue.StringValue(
                                value = cachedValue,
                                source = FlagValue.Source.CACHE
                            )
                        }
                    }
                    is FlagValue.LongValue -> {
                        try {
                            cachedValues[longPreferencesKey(flag.key)]
                        } catch (_: Exception) {
                            null
                        }?.let { cachedValue ->
                            cachedFlagValues[flag] = FlagValue.LongValue(
                                value = cachedValue,
                                source = FlagValue.Source.CACHE
                            )
                        }
                    }
                    is FlagValue.DoubleValue -> {
                        try {
                            cachedValues[doublePreferencesKey(flag.key)]
                        } catch (_: Exception) {
                            null
                        }?.let { cachedValue ->
                            cachedFlagValues[flag] = FlagValue.DoubleValue(
                                value = cachedValue,
                                source = FlagValue.Source.CACHE
                            )
                        }
                    }
                }.safe
            }

            // The experiments string is read apart from the flags, so a failure here keeps the
            // flag values gathered above.
            try {
                val cachedAllExperiments = cachedValues[allExperimentsKey]
                allExperimentsState.value = cachedAllExperiments
                cachedFlags = cachedAllExperiments?.let { parseFlags(it) }
            } catch (_: Exception) {
                // The cached experiments string is optional; the cached flag values are still applied
            }

            // Replaces the whole map, so flags missing from the cache are absent from remoteValues
            // afterwards.
            remoteValues = cachedFlagValues
            sourceState.value = RemoteConfig.ValueSource.CACHE
        } catch (e: Exception) {
            onError(
                RemoteConfigLoadCacheException(
                    remoteConfig = this,
                    exception = e
                )
            )
        }.safe
    }

    protected abstract suspend fun loadProperties(): Properties

    /**
     * The properties go into a listener on the client rather than being applied here. If
     * sigmaClient is null, nothing is registered and no error is reported.
     */
    override suspend fun updateProperties() {
        try {
            val properties = loadProperties()

            sigmaClient?.addListener(
                UserPropertiesSetter(
                    remoteConfig = this,
                    data = properties
                )
            )
        } catch (e: Exception) {
            onError(
                RemoteConfigUpdatePropertiesException(
                    remoteConfig = this,
                    exception = e
                )
            )
        }.safe
    }

    /**
     * The SDK init is skipped once it has succeeded, but every call still gets the instance and
     * adds another app-version listener. A failed SDK init sets ERROR and returns before
     * getInstance is tried.
     */
    override fun init() {
        if (!initialized) {
            try {
                SigmaSdk.init(
                    context,
                    config.token
                )
                initialized = true
            } catch (e: Exception) {
                initState.value = RemoteConfig.InitState.ERROR
                onError(
                    RemoteConfigInitException(
                        remoteConfig = this,
                        exception = e
                    )
                )
                return
            }
        }

        try {
            sigmaClient = SigmaSdk.getInstance().also { client ->
                client.addListener { properties -> properties.setAppVersion(config.appVersion) }
            }
            initState.value = RemoteConfig.InitState.INITIALIZED
        } catch (e: Exception) {
            initState.value = RemoteConfig.InitState.ERROR
            onError(
                RemoteConfigInitException(
                    remoteConfig = this,
                    exception = e
                )
            )
        }
    }

    /**
     * Start: with no client both calls below give null, and the stored result has an empty flag
     * map.
     */
    override fun loadRemote() {
        // This returns at once. The result is held in remoteFlags until activate consumes
        // it.
        scope.launch {
            try {
                // fetchConfig runs before refresh(true). A failure in either one leaves
                // remoteFlags as it was and goes to onError.
                val flags = sigmaClient?.fetchConfig() ?: emptyMap()
                val allExperiments = sigmaClient?.refresh(true)
                remoteFlags = LoadRemoteValueResult(
                    allExperiments = allExperiments,
                    flags = flags
                )

                // Called only after remoteFlags is set, so an activate started from onFetched sees
                // this result.
                onFetched()
            } catch (e: Exception) {
                onError(
                    RemoteConfigLoadRemoteException(this@SigmaRemoteConfig, e)
                )
            }
        }
    }

    /**
     * Parsing is strict. A boolean accepts only "true" or "false", so "TRUE" gives null and the
     * flag is dropped. A long rejects "12.0", and a double accepts it as 12.0.
     */
    override suspend fun activate() {
        val allFlagValues = mutableMapOf<FeatureFlagType, FlagValue>()

        for (flag in featureFlags) {
            (
                    try {
                        val stringValue = remoteFlags?.flags?.get(flag.key)
                        when (flag.defaultValue) {
                            is FlagValue.BooleanValue -> stringValue
                                ?.toBooleanStrictOrNull()
                                ?.let { value ->
                                    FlagValue.BooleanValue(
                                        value = value,
                                        source = FlagValue.Source.REMOTE
                                    )
                                }
                            is FlagValue.StringValue -> stringValue
                                ?.let { value ->
                                    FlagValue.StringValue(
                                        value = value,
                                        source = FlagValue.Source.REMOTE
                                    )
                                }
                            is FlagValue.LongValue -> stringValue
                                ?.toLongOrNull()
                                ?.let { value ->
                                    FlagValue.LongValue(
                                        value = value,
                                        source = FlagValue.Source.REMOTE
                                    )
                                }
                            is FlagValue.DoubleValue -> stringValue
                                ?.toDoubleOrNull()
                                ?.let { value ->
                                    FlagValue.DoubleValue(
                                        value = value,
                                        source = FlagValue.Source.REMOTE
                                    )
                                }
                        }
                    } catch (e: Exception) {
                        // A failure on one flag is reported and only that flag is skipped; the
                        // loop goes on with the rest.
                        onError(
                            RemoteConfigGetValueException(
                                remoteConfig = this,
                                exception = e
                            )
                        )
                        null
                    }
                    )?.let { flagValue ->
                        allFlagValues[flag] = flagValue
                    }
        }

        // Taken before remoteFlags is cleared below, because saveCache runs later in its own
        // coroutine.
        val allExperiments = remoteFlags?.allExperiments
        // Not awaited, so activate can finish before the cache is written. The write gets every
        // parsed value, including those of keep-cache flags.
        scope.launch {
            saveCache(
                values = allFlagValues,
                allExperiments = allExperiments
            )
        }

        // Flags that keep their cached value get the remote one only as the default value
        val flagValues = mutableMapOf<FeatureFlagType, FlagValue>()
        val defaultFlagValues = mutableMapOf<FeatureFlagType, FlagValue>()
        // Example: keep-cache flag A is cached as true and fetched as false. remoteValues[A] stays
        // true, defaultValues[A] becomes false, and the cache stores false, so the next loadCache
        // gives false.
        for ((flag, value) in allFlagValues) {
            flagValues[flag] = if (flag.isKeepCacheValue) {
                defaultFlagValues[flag] = value
                // If the flag has no current value, continue leaves it out of flagValues, but its
                // default has already been recorded.
                remoteValues[flag] ?: continue
            } else {
                value
            }
        }

        // After this, an activate without a new loadRemote finds no strings and replaces every map
        // and the experiments string with empty or null values.
        remoteFlags = null
        // parseFlags runs before allExperimentsState is updated, so a string equal to the previous
        // one reuses the old cachedFlags.
        cachedFlags = allExperiments?.let { parseFlags(it) }
        allExperimentsState.value = allExperiments
        remoteValues = flagValues
        defaultValues = defaultFlagValues
        sourceState.value = RemoteConfig.ValueSource.REMOTE
    }

    /**
     * Merges into the existing preferences, so keys not in values keep their stored entries. Only
     * values whose source is REMOTE are written.
     */
    internal suspend fun saveCache(
        values: Map<FeatureFlagType, FlagValue>,
        allExperiments: String?
    ) {
        try {
            context.cacheStore.updateData {
                it.toMutablePreferences().apply {
                    for ((flag, value) in values) {
                        if (value.source != FlagValue.Source.REMOTE) {
                            continue
                        }

                        when (value) {
                            is FlagValue.BooleanValue -> set(
                                key = booleanPreferencesKey(flag.key),
                                value = value.value
                            ).safe
                            is FlagValue.StringValue -> set(
                                key = stringPreferencesKey(flag.key),
                                value = value.value
                            ).safe
                            is FlagValue.LongValue -> set(
                                key = longPreferencesKey(flag.key),
                                value = value.value
                            ).safe
                            is FlagValue.DoubleValue -> set(
                                key = doublePreferencesKey(flag.key),
                                value = value.value
                            ).safe
                        }
                    }

                    // A null string leaves the stored experiments string in place.
                    if (allExperiments != null) {
                        set(
                            allExperimentsKey,
                            allExperiments
                        ).safe
                    }
                }
            }
        } catch (e: Exception) {
            onError(
                RemoteConfigSaveCacheException(
                    remoteConfig = this,
                    exception = e
                )
            )
        }.safe
    }

    /**
     * A variantCode that is not a whole number is passed on as null. A refetch through loadRemote
     * starts only when getVariant completes without throwing.
     */
    suspend fun setSigmaUser(
        variantSource: String,
        variantCode: String? = null
    ): Result<Unit> {
        val client = sigmaClient ?: return Result.failure(Exception("No Sigma remote config"))

        return runCatching {
            client.getVariant(
                variantSource,
                variantCode?.toIntOrNull()
            )
        }.also {
            if (it.isSuccess) {
                loadRemote()
            }
        }
    }

    /**
     * Splits on "|" and then on the first dot, so "exp1.A|exp2.b.c" gives exp1 to A and exp2 to
     * b.c. An entry with no dot maps to itself, and a repeated key keeps its last value.
     */
    fun parseFlags(allExperiments: String): Map<String, String> {
        if (allExperiments == allExperimentsState.value) {
            cachedFlags?.let { return it }
        }

        return allExperiments.split("|").associate {
            it.substringBefore(".") to it.substringAfter(".")
        }
    }

    companion object {
        /**
         * Same key for reading in loadCache and writing in saveCache.
         */
        val allExperimentsKey = stringPreferencesKey("ALL_USER_EXPERIMENTS_PREFS_KEY")
    }

    /**
     * Handed to UserPropertiesSetter in updateProperties.
     */
    data class Properties(
        val userId: String,
        val deviceId: String,
        val profileId: String,
        val email: String,
        val customProperties: List<Pair<String, String>>
    )

    /**
     * token and appVersion are used by init. By default cacheTtlMillis is 600000 and retryCount is
     * 3.
     */
    data class Config(
        val appVersion: String,
        val token: String,
        val cacheTtlMillis: Long = 10.minutes.inWholeMilliseconds,
        val retryCount: Int = 3
    )

    /**
     * Flag values may be null, and activate treats a null value like a missing key.
     */
    private data class LoadRemoteValueResult(
        val flags: Map<String, String?>,
        val allExperiments: String?
    )
}

/** Makes a when or try that stands as a statement an expression, so that it must cover every case. */
private val <T> T.safe: T get() = this
