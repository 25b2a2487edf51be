/*
 * Feeds list emissions to a fresh ListStateEmitter whenever the owner reaches the given lifecycle
 * state, and cancels collection when it drops below.
 */
package ru.melvilor.dmbonus.category.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ListStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<Any>?>,
    private val fragment: AccordionCategoryFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(ListStateEmitter(fragment))
        }
    }
}
