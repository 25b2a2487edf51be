package ru.melvilor.dmbonus.featureflags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.k
import kotlinx.coroutines.launch
import ru.melvilor.core.featureflag.RemotePropertiesCollector
import ru.melvilor.core.featureflag.RemoteValuesLoader
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig

class FeatureFlagsCollectLambda (
    private val owner: FeatureFlagManagerImpl,

) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {

        val remoteConfigRepository = owner.getRemoteConfig()
        val configs = remoteConfigRepository.remoteConfigs
        // Сбрасываем состояния загрузки и активации конфигов
        configs.forEach {
            // fetchState is reset only for initialised configs, but activateState is reset for all
            // of them.
            if (it.initState.value == RemoteConfig.InitState.INITIALIZED) it.fetchState.value =
                RemoteConfig.LoadState2.NONE
            it.activateState.value = RemoteConfig.LoadState2.NONE
        }
        // Loading runs on the repository's own scope rather than p1, and launch returns right
        // away.
        remoteConfigRepository.scope.launch(block = RemoteValuesLoader(configs))
        // The flow is built while loading is still in progress.
        return flow(RemotePropertiesCollector(remoteConfigRepository)).k()
    }
}
