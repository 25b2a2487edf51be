/*
 * Calls awaitAll for the REMOTE source and, only if it returns true, merges each config's default
 * values into its remote values; the result is then emitted.
 */
package ru.melvilor.core.featureflag

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.core.featureflag.FeatureFlagRepository.Companion.awaitAll
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig
import ru.melvilor.dmbonus.featureflags.RemoteFeatureFlagRepository

suspend fun FlowCollector<Boolean>.collectRemoteProperties(featureFlags: RemoteFeatureFlagRepository) {
    val loadSuccess = featureFlags.awaitAll(RemoteConfig.ValueSource.REMOTE)
    // Перекладываем дефолтные значения ремоут конфигов в ремоут значения.
    if (loadSuccess) {
        featureFlags.remoteConfigs.forEach {
            if (it.defaultValues.isNotEmpty()) {
                // A default overwrites a remote value with the same key, then defaults are
                // emptied: remote {a=1}, defaults {a=2, b=3} becomes {a=2, b=3}.
                val newMap = it.remoteValues.toMutableMap()
                it.defaultValues.forEach {
                    newMap[it.key] = it.value
                }
                it.remoteValues = newMap
                it.defaultValues = mapOf()
            }
        }
    }
    emit(loadSuccess)
}
