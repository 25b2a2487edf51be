@file:JvmName("FlowObserveKt")

package ru.melvilor.dmbonus.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Each value of the flow goes to [block] while [scope] lives (a screen's lifecycleScope). */
fun <T> Flow<T>.observe(scope: CoroutineScope, block: (T) -> Unit): Job =
    scope.launch { collect { block(it) } }
