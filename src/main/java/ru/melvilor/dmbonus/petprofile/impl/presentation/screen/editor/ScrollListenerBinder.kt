/*
 * Attaches or detaches the editor's scroll listener on the recycler according to a Boolean flow,
 * which is collected only while the lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ScrollListenerBinder(
    val lifecycleOwner: LifecycleOwner,
    val minState: Lifecycle.State,
    val flow: Flow<Boolean?>,
    private val screen: PetsEditorFragment
) {
    suspend fun invoke() {
        lifecycleOwner.repeatOnLifecycle(state = minState) {
            flow.collect { isEnabled ->
                if (isEnabled == true) {
                    screen.binding.petsEditorRecycler.addOnScrollListener(screen.scrollListener)
                } else {
                    screen.binding.petsEditorRecycler.clearOnScrollListeners()
                }
            }
        }
    }
}
