/*
 * Wraps a flag map in a suspend function that takes a coroutine scope, ignores the scope, and
 * passes the map to the repository's cache write.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.core.featureflag.FlagValue

internal class StoreFlagsCoroutine(
    private val repository: UnleashRemoteConfig<FeatureFlag>,
    private val flags: LinkedHashMap<FeatureFlag, FlagValue>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.writeCache(flags)
    }
}
