package ru.melvilor.dmbonus.featureflags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.melvilor.core.featureflag.FeatureFlagRepository
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig
import ru.melvilor.dmbonus.featureflags.remoteconfig.SigmaRemoteConfig

class RemoteFeatureFlagRepository(
    private val unleashRemoteConfig: RemoteConfig<FeatureFlag>,
    private val fallbackRemoteConfig: SigmaRemoteConfig<FeatureFlag>?
) : FeatureFlagRepository<FeatureFlag>(
    FeatureFlag.featureFlags
) {

    /**
     * The unleash config always comes first, and the fallback is included only when it is
     * non-null.
     */
    val remoteConfigs = listOfNotNull(unleashRemoteConfig, fallbackRemoteConfig)

    //локально скоуп
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

}
