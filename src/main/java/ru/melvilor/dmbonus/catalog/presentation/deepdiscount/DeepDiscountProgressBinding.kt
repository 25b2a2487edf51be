/*
 * Binds a request-state flow to the fragment's loading layout by collecting it with
 * DeepDiscountProgressEmitter while the lifecycle is active.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

suspend fun DeepDiscountProgressBinding(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<RequestState>,
    fragment: DeepDiscountEndedFragment,
) {
    // Collection stops below minActiveState and restarts on return, so views are only touched
    // while the lifecycle is active.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect(
            DeepDiscountProgressEmitter(fragment)
        )
    }
}
