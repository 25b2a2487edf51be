/*
 * Wraps a function so that a burst of calls runs it only once, waitMs after the last call, inside
 * the given scope.
 */
package ru.melvilor.dmbonus.uikit.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun debounce(
    waitMs: Long,
    coroutineScope: CoroutineScope,
    destinationFunction: () -> Unit
): () -> Unit {
    var debounceJob: Job? = null
    return {
        // Each call cancels the pending job and restarts the wait. For example, calls at 0 and 100
        // ms with waitMs 300 run the function once, at 400 ms.
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(waitMs)
            destinationFunction()
        }
    }
}
