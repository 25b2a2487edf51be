package ru.melvilor.dmbonus.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.l1
import kotlinx.coroutines.launch

class CollectionRestarter(val scope: Lazy<CoroutineScope>) {
    var job: Job? = null

    fun <T> restartCollection(flow: l1<T>, collector: FlowCollector<T>) {
        // Cancel the previous collection first so only one collector runs at a time.
        job?.cancel()
        // The scope is created on first use.
        job = scope.value.launch {
            flow.collect(collector)
        }
    }
}
