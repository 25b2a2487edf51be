/*
 * Feeds the children list flow into a ChildrenListEmitter, bound to the owner's lifecycle at the
 * given state.
 */
package ru.melvilor.dmbonus.children.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ChildrenListObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<*>>,
    private val fragment: CabinetChildrenFragment
) {
    /**
     * Each restart creates a new emitter, and the call returns only when the owner's lifecycle
     * ends.
     */
    suspend fun observe() {
        owner.repeatOnLifecycle(state) { flow.collect(ChildrenListEmitter(fragment)) }
    }
}
