/*
 * Binds each non-null button state to the fragment's button while the lifecycle is at least the
 * given state, then sets the list's bottom padding to the button's height, either at once or after
 * the next layout.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<ButtonItem.State?>,
    private val screen: PetBirthdayFragment,
) {

        suspend fun collect() {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                flow.collect { state ->
                    if (state != null) {
                        screen.binding.button.bindState(state)
                        screen.binding.button.apply {
                            // The list's bottom padding follows the button's height once it is laid out
                            if (isLaidOut && !isLayoutRequested) {
                                screen.binding.recyclerView.setPaddingOrKeep(
                                    bottom = screen.binding.button.height
                                )
                            } else {
                                // Until layout completes the height is stale, so
                                // ButtonLayoutListener applies the padding once the new size is
                                // known.
                                addOnLayoutChangeListener(ButtonLayoutListener(screen))
                            }
                        }
                    }
                }
            }
        }
}
