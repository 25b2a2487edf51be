/*
 * Reports a DataStore corruption to the repository as a cache-load error that wraps the original
 * exception, then returns empty preferences in place of the unreadable data.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigLoadCacheException

internal class CacheCorruptionHandler(
    private val repository: UnleashRemoteConfig<FeatureFlag>
) : (CorruptionException) -> Preferences {

    override fun invoke(cf: CorruptionException): Preferences {
        repository.onError(RemoteConfigLoadCacheException(repository, cf))
        // Empty preferences hold no keys, so no cached flag value is left.
        return emptyPreferences()
    }
}
