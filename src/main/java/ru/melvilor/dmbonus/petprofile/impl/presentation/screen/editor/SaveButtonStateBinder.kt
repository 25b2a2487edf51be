/*
 * Binds each state from the flow onto the editor's save button, but only while the lifecycle is at
 * least minState, and re-applies the bottom inset after every change.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SaveButtonStateBinder(
    val lifecycleOwner: LifecycleOwner,
    val minState: Lifecycle.State,
    val flow: Flow<ButtonItem.State?>,
    private val screen: PetsEditorFragment
) {
    suspend fun invoke() {
        // repeatOnLifecycle restarts the collection each time minState is reached again and
        // cancels it when the lifecycle drops below it.
        lifecycleOwner.repeatOnLifecycle(state = minState) {
            flow.collect { state ->
                screen.binding.petsEditorBtnSave.bindStateOptional(state)
                screen.applyBottomInset()
            }
        }
    }
}
