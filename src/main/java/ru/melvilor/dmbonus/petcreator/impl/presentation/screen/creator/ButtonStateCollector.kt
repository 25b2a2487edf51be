/*
 * Binds each button state to the save button and keeps the list's bottom padding equal to the
 * button's height, while the lifecycle is at least the given state. If the button has not been
 * measured yet, a PetsRvLayoutListener is attached to it to set the padding after layout. A null
 * state sets the padding to 16 dp instead.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.toPx

class ButtonStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<ButtonItem.State?>,
    private val screen: PetCreatorFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { buttonState ->
                with(screen.binding) {
                    petsCreaterSave.bindStateOptional(buttonState)
                    // The height is only read when the button has been laid out and has no layout
                    // pending. Otherwise the height could be stale or zero.
                    if (petsCreaterSave.isLaidOut && !petsCreaterSave.isLayoutRequested) {
                        with(petsCreaterRv) {
                            setPaddingOrKeep(bottom = petsCreaterSave.height)
                        }
                    } else {
                        petsCreaterSave.addOnLayoutChangeListener(PetsRvLayoutListener(screen))
                    }

                    // For a null state this runs after the branch above, so 16 dp replaces any
                    // padding that branch set.
                    buttonState ?: with(petsCreaterRv) {
                        setPaddingOrKeep(bottom = 16.dp.toPx())
                    }
                }
            }
        }
    }
}
