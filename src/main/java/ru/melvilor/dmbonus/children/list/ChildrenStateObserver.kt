/*
 * Binds the request state flow to a ChildrenStateEmitter only while the owner's lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.children.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ChildrenStateObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: CabinetChildrenFragment
) {
    /**
     * Each time the lifecycle re-enters the state, the flow is collected again from the start with
     * a new emitter.
     */
    suspend fun observe() {
        owner.repeatOnLifecycle(state) { flow.collect(ChildrenStateEmitter(fragment)) }
    }
}
