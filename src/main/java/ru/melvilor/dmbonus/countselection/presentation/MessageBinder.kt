/*
 * Passes each emitted string to the fragment's button as its price, collecting only while the
 * owner is at least in the given state.
 */
package ru.melvilor.dmbonus.countselection.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class MessageBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val host: CountSelectionFragment
) {

    /**
     * Suspends until the owner is destroyed.
     */
    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                host.bindButton(price = it)
            }
        }
    }
}
