/*
 * A RemoteConfig with an empty flag list whose lifecycle methods all do nothing, keeping only
 * base-class state.
 */
package ru.melvilor.core.featureflag.remoteconfig

import ru.melvilor.core.featureflag.FeatureFlag2

internal class RestoredRemoteConfig(
    name: String,
    featureFlags: List<FeatureFlag2>
): RemoteConfig<FeatureFlag2>(name, featureFlags) {

    override fun init() = Unit

    override fun loadRemote() = Unit

    override suspend fun activate() = Unit

    override suspend fun loadCache() = Unit

    override suspend fun updateProperties() = Unit

    companion object {
        /**
         * One shared instance; its state flows stay NONE unless set elsewhere.
         */
        val RESTORED = RestoredRemoteConfig(
            name = "Restored",
            featureFlags = emptyList()
        )
    }
}
