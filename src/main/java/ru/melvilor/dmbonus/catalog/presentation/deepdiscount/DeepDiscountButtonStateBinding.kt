/*
 * Binds a nullable button-state flow to the fragment's goCatalogButton by collecting it with a
 * DeepDiscountButtonStateEmitter.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

suspend fun DeepDiscountButtonStateBinding(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<ButtonItem.State?>,
    fragment: DeepDiscountEndedFragment,
) {
    // Suspends until the lifecycle is destroyed, cancelling collection below minActiveState and
    // starting a fresh one on return.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect(
            DeepDiscountButtonStateEmitter(fragment)
        )
    }
}
