/*
 * Thin wrapper over an optional SigmaRemoteConfig. When no config is given, flowState is null and
 * fetchFlagValue returns null without doing any work. Otherwise both delegate to the config's
 * allExperimentsFlow and setSigmaUser.
 */
package ru.melvilor.dmbonus.featureflags.interactor

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.remoteconfig.SigmaRemoteConfig

class FeatureFlagInteractor(
    private val remoteConfig: SigmaRemoteConfig<FeatureFlag>?
) {
    val flowState = remoteConfig?.allExperimentsFlow

    suspend fun fetchFlagValue(equipmentName: String, equipmentClass: String?): Result<Unit>? {
        return remoteConfig?.setSigmaUser(equipmentName, equipmentClass)
    }
}
