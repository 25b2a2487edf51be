/*
 * Resolves feature flag values by layering a local debug store over remote configuration and
 * per-flag defaults. refreshFlags runs a one-time collection under a timeout and then marks the
 * manager initialized. Reads made before that, while the repository has no cache, are reported to
 * monitoring but still answered. getFeatureValue is the single resolution path behind isEnabled
 * and the typed getters, while getFlagState exposes only the remote layer. saveState and
 * restoreState carry remote values across process recreation as one delimited string whose
 * positions follow the repository's flag list.
 */
package ru.melvilor.dmbonus.featureflags

import android.os.Bundle

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull

import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.FlagValue.BooleanValue
import ru.melvilor.core.featureflag.FlagValue.DoubleValue
import ru.melvilor.core.featureflag.FlagValue.LongValue
import ru.melvilor.core.featureflag.FlagValue.StringValue
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigValue
import ru.melvilor.core.featureflag.remoteconfig.RestoredRemoteConfig
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.remoteconfig.RemoteConfigRepository

/**
 * Класс для доступа к фича-флагам
 */
internal class FeatureFlagManagerImpl(
    private val remoteConfigManagerLazy: dagger.Lazy<RemoteFeatureFlagRepository>,
    private val debugConfig: FeatureFlagStorage,
    private val buildConfigProvider: BuildConfigProvider,
    private val apm: MonitoringApi,
) : FeatureFlagManager {

    /**
     * Set once refreshFlags finishes, whether the collection succeeded or timed out; it only
     * decides whether early reads are reported.
     */
    private var initialized = false
    /**
     * Becomes non-zero when the first refreshFlags call starts, so every later call returns true
     * at once without collecting again.
     */
    private var initTimeMillis = 0L

    /**
     * The repository is taken from the dagger provider when remoteConfig is first read, not at
     * construction.
     */
    private val remoteConfigLazy = lazy { remoteConfigManagerLazy.get() }
    internal val remoteConfig
        get() = remoteConfigLazy.value

    override fun getAllFlags(): Map<FeatureFlag, FlagValue> {
        return remoteConfig.unleashRemoteConfig.remoteValues
    }

    override fun getCurrentSource(): String? {
        // The Sigma config that holds the experiments is left out of the build (README).
        return null
    }

    override fun getIntValue(key: String): Int? {
        // Returns null when the key is missing or its cached text is not a whole number, e.g.
        // "12a".
        // Read from the Sigma config's experiments, which is left out of the build (README).
        return null
    }

    override suspend fun refreshFlags(timeoutMs: Long): Boolean {
        if (initTimeMillis > 0L) {
            return true
        }
        initTimeMillis = System.currentTimeMillis()
        // withTimeoutOrNull yields null once timeoutMs elapses, so a timeout counts as failure
        // just like a false result; the collector receives this coroutine scope.
        val ok = withTimeoutOrNull(timeoutMs) {
            FeatureFlagsCollectLambda(this@FeatureFlagManagerImpl).invoke(this)
        } == true
        // Set even on failure, so later reads no longer send feature_flags_usage_before_init and
        // resolve from debug, remote or default values.
        initialized = true
        return ok
    }

    override fun getFlagInfoMap(): Map<FeatureFlag, FlagValue>? {
        // Null when the repository has no sigma config.
        return remoteConfig.sigmaRemoteConfig?.remoteValues
    }

    override fun initialize() {
        // Only repositories that are RemoteConfigRepository instances report their pending errors;
        // other entries are skipped.
        remoteConfig.remoteConfigs
            .filterIsInstance<RemoteConfigRepository>()
            .forEach { remote -> remote.reportPendingErrors() }
    }

    override fun isEnabled(featureFlag: FeatureFlag): Boolean {
        val value = getFeatureValue(featureFlag)
        // A missing, false or non-boolean value gives false.
        return (value.value as? BooleanValue)?.value ?: false
    }

    override fun getFlagByKey(key: String): FeatureFlag? {
        // Linear search over the known flags; the first flag with a matching key wins, and the
        // result is null if none matches.
        return FeatureFlag.featureFlags.find { it.key == key }
    }

    /**
     * Получает данные о флаге из удаленного конфига.
     */
    override fun getFlagState(featureFlag: FeatureFlag): FeatureValue? =
        remoteConfig.getRemoteValue(featureFlag)?.let {
            // Tags the remote value with REMOTE and the name of the config that supplied it; null
            // from the repository means there is no remote layer for this flag.
            FeatureValue(
                value = it.value,
                source = FeatureValue.Source(
                    name = it.remoteConfig.name,
                    type = FeatureValue.SourceType.REMOTE,
                ),
            )
        }

    /**
     * @param [featureFlag] - Ключ фича-флага.
     *
     * @return [FeatureValue] - Значение фича-флага. Если включен дебаг, то значение берется из дебаг-конфига.
     * Если дебаг конфиг явно не настроен, используется удаленное или дефолтное значение.
     *
     * Примечание:
     * если неиммутабельный фичефлаг получен раньше, чем завершилась инициализация - записывать ошибку
     */
    fun getFeatureValue(
        featureFlag: FeatureFlag,
    ): FeatureValue {
        // Immutable flags resolve to their default and skip the readiness report, the debug store
        // and the remote value.
        if (featureFlag.isImmutable) {
            return FeatureValue(
                value = featureFlag.defaultValue,
                source = FeatureValue.Source.defaultSource,
            )
        } else if (!initialized && remoteConfig.cache == null) {
            // Only logs; resolution still continues below with whatever layers are available.
            apm.sendMessage(
                LogMessage.ErrorMessage(
                    name = "feature_flags_usage_before_init",
                    text = featureFlag.key,
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = FeatureFlagsNotReady(
                        "Feature flags not ready. Key = ${featureFlag.key}"
                    ),
                )
            )
        }
        return if (debugConfig.isUseLocalConfig()) {
            // The default's type picks which typed getter of the debug store is read; a null from
            // it falls through to the remote value and then to the default.
            when (featureFlag.defaultValue) {
                is BooleanValue -> debugConfig.getBoolean(featureFlag.key)?.let { BooleanValue(value = it) }

                is StringValue -> debugConfig.getString(featureFlag.key)?.let { StringValue(value = it) }

                is LongValue -> debugConfig.getLong(featureFlag.key)?.let { LongValue(value = it) }

                is DoubleValue -> debugConfig.getDouble(featureFlag.key)?.let { DoubleValue(value = it) }
            }
        } else {
            // With local config off, the debug layer is skipped entirely.
            null
        }?.let { debugFlagValue ->
            FeatureValue(
                value = debugFlagValue,
                source = FeatureValue.Source.debugSource,
            )
        } ?: getFlagState(featureFlag) ?: FeatureValue(
            value = featureFlag.defaultValue,
            source = FeatureValue.Source.defaultSource,
        )
    }


    /**
     * The typed getters return null when the resolved value has another type than asked, e.g.
     * getLongValue on a boolean flag.
     */
    override fun getLongValue(featureFlag: FeatureFlag): Long? =
        (getFeatureValue(featureFlag).value as? LongValue)?.value

    override fun getDoubleValue(featureFlag: FeatureFlag): Double? =
        (getFeatureValue(featureFlag).value as? DoubleValue)?.value


    override fun getStringValue(featureFlag: FeatureFlag): String? =
        (getFeatureValue(featureFlag).value as? StringValue)?.value


    override fun hasFlag(key: String): Boolean = FeatureFlag.featureFlags.any { it.key == key }


    /**
     * Example: flags holding true, no value and 42 give "1;<STATE_UNKNOWN>;42", one entry per flag
     * in the repository's order.
     */
    override fun saveState(): Bundle {
        //Сохраняет состояние текущего конфига в виде строки
        val values = remoteConfig.featureFlags.map { flag ->
            remoteConfig.getRemoteValue(flag)?.value.stringState
        }
        return Bundle().apply {
            putString(ARG_VALUES_STRING, values.joinToString(";"))
        }
    }

    override fun restoreState(state: Bundle): Boolean {
        // Cleared first, so any failure below leaves no cache rather than a stale one.
        remoteConfig.cache = null
        // A missing key returns false. Entries are matched to flags by position, so the
        // repository's flag list must be in the same order as when the state was saved.
        return state.getString(ARG_VALUES_STRING)?.split(";")?.let { valuesString ->
            try {
                // Entries equal to STATE_UNKNOWN are dropped, so those flags stay absent from the
                // cache; LinkedHashMap keeps the flag order.
                remoteConfig.cache = LinkedHashMap(remoteConfig.featureFlags
                    .mapIndexedNotNull { index, flag ->
                        valuesString[index].takeIf { it != STATE_UNKNOWN }?.let {
                            flag.key to
                                    RemoteConfigValue(
                                        value = flag.defaultValue.let { default ->
                                            when (default) {
                                                is BooleanValue -> BooleanValue(
                                                    value = it == "1",
                                                    source = FlagValue.Source.RESTORED,
                                                )

                                                is StringValue -> StringValue(
                                                    value = it,
                                                    source = FlagValue.Source.RESTORED,
                                                )

                                                is LongValue -> LongValue(
                                                    value = it.toLong(),
                                                    source = FlagValue.Source.RESTORED,
                                                )

                                                is DoubleValue -> DoubleValue(
                                                    value = it.toDouble(),
                                                    source = FlagValue.Source.RESTORED
                                                )
                                            }
                                        },
                                        remoteConfig = RestoredRemoteConfig.RESTORED,
                                    )
                        }
                    }
                    .toMap())
                true
            } catch (ex: Exception) {
                // Fewer entries than flags, or unparsable numbers such as "4x" for a long flag,
                // end here and return false with the cache still null.
                ex.printStackTrace()
                false
            }
        } ?: false
    }
}

private const val ARG_VALUES_STRING = "RemoteConfigManager:values_string"
/**
 * Marker written for flags that had no remote value; restoreState skips entries equal to it.
 */
private const val STATE_UNKNOWN = "\u0000"

/**
 * Encodes a value for saveState: null becomes STATE_UNKNOWN, booleans become "1" or "0", and other
 * types use toString.
 */
private val FlagValue?.stringState
    get() = when (this) {
        null -> STATE_UNKNOWN
        is BooleanValue -> if (value) "1" else "0"
        else -> value.toString()
    }
