/*
 * Loads remote configs in phases: all cache loads and all property updates start together as async
 * children of the receiver scope, both groups are awaited, then loadRemote runs on each config in
 * list order.
 */
package ru.melvilor.core.featureflag

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig

suspend fun CoroutineScope.loadRemoteValues(remoteConfigs: List<RemoteConfig<*>>) {
    // Загрузка кэша и обновление свойств стартуют одновременно
    val cacheJobs = remoteConfigs.map { remoteConfig ->
       async {
           // Exceptions are caught and only logged, so one config's failure does not make awaitAll
           // throw.
           try {
               remoteConfig.loadCache()
               Log.d("feature-flags-log", "${remoteConfig.name} cache loaded")
           }
           catch (ex: Exception) { Log.d("feature-flags-log", "${remoteConfig.name} load cache exception - ${ex.message}") }
       }
    }
    val updateJobs = remoteConfigs.map { remoteConfig ->
       async {
           try {
               remoteConfig.updateProperties()
               Log.d("feature-flags-log", "${remoteConfig.name} update properties")
           }
           catch (ex: Exception) { Log.d("feature-flags-log", "${remoteConfig.name} update properties exception - ${ex.message}") }
       }
    }
    cacheJobs.awaitAll()
    updateJobs.awaitAll()
    // Unlike the earlier phases, an exception from loadRemote is not caught and skips the
    // remaining configs.
    remoteConfigs.forEach { remoteConfig ->
        Log.d("feature-flags-log", "${remoteConfig.name} load remote values")
        remoteConfig.loadRemote()
    }
}
