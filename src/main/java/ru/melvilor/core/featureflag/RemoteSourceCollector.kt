/*
 * Suspends while a config's source is below the requested one and its load state has not failed,
 * recording failure in succeeded.
 */
package ru.melvilor.core.featureflag

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.takeWhile
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig

suspend inline fun collectRemoteSource(
    source: RemoteConfig.ValueSource,
    flag: RemoteConfig<*>,
    succeeded: Ref.BooleanRef,
) {
    // REMOTE tracks the fetch state; every other source tracks the activate state.
    val loadFlow = when (source) {
        RemoteConfig.ValueSource.REMOTE -> flag.fetchStateFlow
        else -> flag.activateStateFlow
    }
    // Флоу просто собирается до нужного источника
    flag.sourceFlow.combine(loadFlow) { sourceV, result ->
        sourceV to result
    }.takeWhile { (sourceV, loadResult) ->
        if (loadResult == RemoteConfig.LoadState2.FAILED) succeeded.element = false
        // Collection ends once sourceV reaches or passes source or loading fails; succeeded is
        // only set to false here, never back to true.
        sourceV < source && loadResult != RemoteConfig.LoadState2.FAILED
    }.collect()
}
