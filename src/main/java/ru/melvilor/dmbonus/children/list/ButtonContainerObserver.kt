/*
 * Collects the button container state flow into a ButtonContainerEmitter while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.children.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class ButtonContainerObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State?>,
    private val fragment: CabinetChildrenFragment
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled when the lifecycle drops
     * below the state and restarted with a fresh emitter when it returns.
     */
    suspend fun observe() {
        owner.repeatOnLifecycle(state) { flow.collect(ButtonContainerEmitter(fragment)) }
    }
}
