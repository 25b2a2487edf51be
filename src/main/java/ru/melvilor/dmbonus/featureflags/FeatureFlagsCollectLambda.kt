package ru.melvilor.dmbonus.featureflags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.melvilor.core.featureflag.collectRemoteProperties
import ru.melvilor.core.featureflag.loadRemoteValues
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig

/** Reloads every remote config and waits until all of them hold remote values: true when they do. */
internal class FeatureFlagsCollectLambda(
    private val owner: FeatureFlagManagerImpl,
) {

    suspend fun invoke(callerScope: CoroutineScope): Boolean {

        val remoteConfigRepository = owner.remoteConfig
        val configs = remoteConfigRepository.remoteConfigs
        // Сбрасываем состояния загрузки и активации конфигов
        configs.forEach {
            // fetchState is reset only for initialised configs, but activateState is reset for all
            // of them.
            if (it.initState.value == RemoteConfig.InitState.INITIALIZED) it.fetchState.value =
                RemoteConfig.LoadState2.NONE
            it.activateState.value = RemoteConfig.LoadState2.NONE
        }
        // Loading runs on the repository's own scope rather than callerScope, and launch returns right
        // away.
        remoteConfigRepository.scope.launch { loadRemoteValues(configs) }
        // The flow is built while loading is still in progress.
        return flow { collectRemoteProperties(remoteConfigRepository) }.first()
    }
}
