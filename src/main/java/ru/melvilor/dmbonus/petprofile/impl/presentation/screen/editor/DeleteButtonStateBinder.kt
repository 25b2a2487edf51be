/*
 * Binds each state from the flow onto the editor's delete button, but only while the lifecycle is
 * at least minState, and re-applies the bottom inset after every change.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DeleteButtonStateBinder(
    val lifecycleOwner: LifecycleOwner,
    val minState: Lifecycle.State,
    val flow: Flow<ButtonItem.State?>,
    private val screen: PetsEditorFragment
) {
    suspend fun invoke() {
        // repeatOnLifecycle suspends until the owner is destroyed, starting the collection each
        // time minState is reached and cancelling it when the lifecycle drops below it.
        lifecycleOwner.repeatOnLifecycle(state = minState) {
            flow.collect { state ->
                screen.binding.petsEditorDelete.bindStateOptional(state)
                screen.applyBottomInset()
            }
        }
    }
}
