/*
 * Resolves a feature flag's value from remote configs: a cached entry first, then the Unleash
 * config, switching to the fallback config when the Unleash payload is enabled but not
 * independent. The repository must also be a RemoteFeatureFlagRepository, which supplies both
 * configs and the list that the companion's awaitAll refreshes concurrently before reporting
 * whether every config ended on the requested value source.
 */
package ru.melvilor.core.featureflag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigValue
import ru.melvilor.core.featureflag.remoteconfig.unleash.UnleashValuePayload
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.RemoteFeatureFlagRepository

abstract class FeatureFlagRepository<FeatureFlagType: FeatureFlag2>(
    val featureFlags: List<FeatureFlagType>
) {

    val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Keyed by flag key; a hit skips every config lookup, so an entry wins until it is replaced.
     */
    var cache: LinkedHashMap<String, RemoteConfigValue>? = null

    fun findRemoteConfigValue(featureFlag: FeatureFlagType): RemoteConfigValue? {
        cache?.get(featureFlag.key)?.let { return it }

        // Throws ClassCastException unless the subclass also implements
        // RemoteFeatureFlagRepository; the flag must likewise be a FeatureFlag.
        val repository = this as RemoteFeatureFlagRepository
        val flag = featureFlag as FeatureFlag
        val unleashRemoteConfig = repository.unleashRemoteConfig
        val fallbackRemoteConfig = repository.fallbackRemoteConfig
        val unleashValue =
            unleashRemoteConfig.remoteValues[flag]
                ?.let { RemoteConfigValue(it, unleashRemoteConfig) }
        // Null when Unleash has no value or its origin isn't an UnleashValuePayload, and then the
        // Unleash value is kept.
        val distinctValue = unleashValue?.run {
            value.origin as? UnleashValuePayload
        }

        // Enabled but not independent Unleash values are taken from the fallback config
        return if (
            fallbackRemoteConfig != null
            && distinctValue?.isEnabled == true
            && distinctValue.isIndependent == false
        ) {
            // If the fallback lacks the flag, the type of its default picks a stock value, e.g. a
            // LongValue default yields FlagValue.defaultLong, still attributed to the fallback.
            val fallbackValue = fallbackRemoteConfig.remoteValues[flag]
                ?.let { RemoteConfigValue(it, fallbackRemoteConfig) }
                ?: RemoteConfigValue(
                    when (flag.defaultValue) {
                        is FlagValue.BooleanValue -> FlagValue.defaultBoolean
                        is FlagValue.StringValue -> FlagValue.defaultString
                        is FlagValue.LongValue -> FlagValue.defaultLong
                        is FlagValue.DoubleValue -> FlagValue.defaultDouble
                    },
                    fallbackRemoteConfig
                )
            fallbackValue
        } else {
            unleashValue
        }
    }

    companion object {

        /**
         * Empty remoteConfigs yields true; an updateProperties exception is rethrown by awaitAll.
         */
        suspend fun RemoteFeatureFlagRepository.awaitAll(valueSource: RemoteConfig.ValueSource): Boolean {
            val isChanged = remoteConfigs.map {
                scope.async {
                    it.updateProperties()
                    val change = it.sourceFlow.value == valueSource
                    change
                }
            }.awaitAll().all { it }
            return isChanged
        }
    }

}
