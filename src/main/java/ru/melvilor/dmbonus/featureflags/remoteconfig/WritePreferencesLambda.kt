/*
 * Rewrites a preferences snapshot so that it holds exactly the given feature flags, each under a
 * typed key named by the flag's key, plus an optional experiments version string. Being a suspend
 * function on MutablePreferences, it has the shape of a DataStore edit block.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.doubleKey
import androidx.datastore.preferences.core.longKey
import androidx.datastore.preferences.core.stringKey
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue

class WritePreferencesLambda(
    private val flags: Map<FeatureFlag2, FlagValue>,
    private val version: String?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Clearing first drops flags missing from the map, and also an earlier version when the
        // new one is null.
        preferences.clear()
        flags.forEach {
            // Each of the four handled FlagValue subtypes picks its matching typed key, so a
            // Boolean flag goes under booleanKey of its key string.
            when (val value = it.value) {
                is FlagValue.BooleanValue -> preferences[
                    booleanKey(it.key.key)
                ] = value.value2
                is FlagValue.DoubleValue -> preferences[
                    doubleKey(it.key.key)
                ] = value.value3
                is FlagValue.LongValue -> preferences[
                    longKey(it.key.key)
                ] = value.value4
                is FlagValue.StringValue -> preferences[
                    stringKey(it.key.key)
                ] = value.value5
            }
        }
        // A null version leaves the experiments key absent after the clear above.
        version?.let {
            preferences[
                SigmaRemoteConfig.allExperimentsKey
            ] = it
        }
    }
}
