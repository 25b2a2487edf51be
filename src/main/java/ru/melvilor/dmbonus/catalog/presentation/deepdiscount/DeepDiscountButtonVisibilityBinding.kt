/*
 * Binds a nullable button-state flow to the fragment's subscribeButton, which controls both its
 * visibility and its state, through DeepDiscountButtonVisibilityEmitter.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

suspend fun DeepDiscountButtonVisibilityBinding(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<ButtonItem.State?>,
    fragment: DeepDiscountEndedFragment,
) {
    // Each restart creates a new emitter and collects the flow again from the start.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect(
            DeepDiscountButtonVisibilityEmitter(fragment)
        )
    }
}
