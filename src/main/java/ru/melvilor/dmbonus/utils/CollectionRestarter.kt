/*
 * Keeps at most one collection of a shared flow running. Each restart cancels the previous job,
 * then launches a new collect in the scope, which is resolved lazily on first use.
 */
package ru.melvilor.dmbonus.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

class CollectionRestarter(val scope: Lazy<CoroutineScope>) {
    var job: Job? = null

    fun <T> restartCollection(flow: SharedFlow<T>, collector: FlowCollector<T>) {
        job?.cancel()
        job = scope.value.launch {
            flow.collect(collector)
        }
    }
}
