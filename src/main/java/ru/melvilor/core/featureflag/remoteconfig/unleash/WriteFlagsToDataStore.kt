/*
 * Replaces the contents of a preferences editor with the given flags. Each boolean, string, long
 * or double value goes under a typed key named after its flag key. Other value kinds get no typed
 * key, but any value whose origin is an Unleash payload also gets two boolean keys.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.core.featureflag.FlagValue

internal class WriteFlagsToDataStore(
    private val flags: Map<FeatureFlag, FlagValue>
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(editor: MutablePreferences) {
        // Clearing first removes keys for flags that are not in the map.
        editor.clear()

        flags.forEach { (flag, value) ->
            when (value) {
                is FlagValue.BooleanValue -> editor.set(booleanPreferencesKey(flag.key), value.value)
                is FlagValue.StringValue -> editor.set(stringPreferencesKey(flag.key), value.value)
                is FlagValue.LongValue -> editor.set(longPreferencesKey(flag.key), value.value)
                is FlagValue.DoubleValue -> editor.set(doublePreferencesKey(flag.key), value.value)
                else -> {}
            }

            (value.origin as? UnleashValuePayload)?.let { unleashPayload ->

                // Unleash-specific state is stored under extra keys derived from the flag key
                editor.set(booleanPreferencesKey(flag.key + "_IS_ENABLED_KEY"), unleashPayload.isEnabled)
                // For the flag key FOO, this writes FOO_IS_ENABLED_KEY and FOO_IS_INDEPENDENT_KEY.
                editor.set(booleanPreferencesKey(flag.key + "_IS_INDEPENDENT_KEY"), unleashPayload.isIndependent)
            }
        }
    }
}
