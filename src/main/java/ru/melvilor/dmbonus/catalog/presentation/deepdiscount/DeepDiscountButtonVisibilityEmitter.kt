/*
 * Shows and binds the fragment's subscribeButton for a non-null state, and hides it for null.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DeepDiscountButtonVisibilityEmitter(
    private val fragment: DeepDiscountEndedFragment,
) : FlowCollector<ButtonItem.State?> {

    override suspend fun emit(state: ButtonItem.State?) {
        with(fragment) {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            if (state == null) {
                subscribeButton?.visibility = View.GONE
            } else {
                // If the view is null, the safe calls skip both steps without failing.
                subscribeButton?.visibility = View.VISIBLE
                subscribeButton?.bindState(state)
            }
        }
    }
}
