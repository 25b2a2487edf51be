/*
 * Base for a named source of flag values whose subclasses implement init, remote loading, caching,
 * activation and property updates. Progress is published through state flows: where values came
 * from, plus fetch and activation outcomes. onError maps each exception kind to a failed state,
 * and onFetched marks the fetch successful before activating on the config's own scope. Lookups
 * read remoteValues.
 */
package ru.melvilor.core.featureflag.remoteconfig

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue

public abstract class RemoteConfig<FeatureFlagType: FeatureFlag2>(
    public val name: String,
    public val featureFlags: List<FeatureFlagType>
) {

    public enum class ValueSource {
        NONE,
        CACHE,
        REMOTE;
    }

    /**
     * Not changed in this class; awaitAll compares it with the requested source after
     * updateProperties.
     */
    val sourceState = MutableStateFlow(ValueSource.NONE)
    val sourceFlow = sourceState.asStateFlow()

    public enum class InitState {
        NONE,
        INITIALIZED,
        ERROR;
    }

    public enum class LoadState2 {
        NONE,
        FAILED,
        SUCCESS;
    }

    val initState = MutableStateFlow(InitState.NONE)

    val fetchState = MutableStateFlow(LoadState2.NONE)
    val fetchStateFlow = fetchState.asStateFlow()

    val activateState = MutableStateFlow(LoadState2.NONE)
    val activateStateFlow = activateState.asStateFlow()

    var remoteValues = mapOf<FeatureFlagType, FlagValue>()

    var defaultValues = mapOf<FeatureFlagType, FlagValue>()

    /**
     * Init and remote-load errors both mark fetching failed and cache-load errors mark activation
     * failed; other kinds are only logged.
     */
    public open fun onError(error: RemoteConfigException) {
        when (error) {
            is RemoteConfigInitException,
            is RemoteConfigLoadRemoteException -> fetchState.value = LoadState2.FAILED
            is RemoteConfigLoadCacheException -> activateState.value = LoadState2.FAILED
            else -> Unit
        }
        Log.d("feature-flags-log", "$name error ${error::class.simpleName} - ${error.cause?.message}")
    }

    public open fun onFetched() {
        fetchState.value = LoadState2.SUCCESS
        Log.d("feature-flags-log", "$name remote values fetched")
        // Runs asynchronously, so fetchState reads SUCCESS before activation finishes, and
        // activateState isn't set here.
        scope.launch {
            activate()
            Log.d("feature-flags-log", "$name remote values activated")
        }
    }

    public val scope = CoroutineScope(Dispatchers.Default)

    public abstract fun init()

    public abstract fun loadRemote()

    public abstract suspend fun activate()
    public abstract suspend fun loadCache()
    public abstract suspend fun updateProperties()

}
