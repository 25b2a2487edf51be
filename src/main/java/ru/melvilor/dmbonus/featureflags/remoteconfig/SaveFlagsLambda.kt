/*
 * Wraps a fixed flag map and version string as a suspend function that takes a coroutine scope
 * and, when invoked, passes both to the store's saveCache.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue

class SaveFlagsLambda(
    private val store: SigmaRemoteConfig<FeatureFlag2>,
    private val flags: LinkedHashMap<FeatureFlag2, FlagValue>,
    private val version: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.saveCache(flags, version)
    }
}
