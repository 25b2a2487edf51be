/*
 * Builds a flag repository over FeatureFlag.featureFlags from a required and an optional remote
 * config. remoteConfigs lists them in that order and drops a null fallback, and getRemoteValue
 * delegates to the inherited findRemoteConfigValue.
 */
package ru.melvilor.dmbonus.featureflags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.melvilor.core.featureflag.FeatureFlagRepository
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig

class RemoteFeatureFlagRepository(
    val unleashRemoteConfig: RemoteConfig<FeatureFlag>,
    val fallbackRemoteConfig: RemoteConfig<FeatureFlag>?
) : FeatureFlagRepository<FeatureFlag>(
    FeatureFlag.featureFlags
) {

    val remoteConfigs = listOfNotNull(unleashRemoteConfig, fallbackRemoteConfig)

    val sigmaRemoteConfig get() = fallbackRemoteConfig

    fun getRemoteValue(flag: FeatureFlag) = findRemoteConfigValue(flag)

    //локально скоуп
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

}
