/*
 * Expands or hides the delivery bottom sheet for each flag the flow emits, through the fragment's
 * behavior. Nothing happens while that behavior is null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector

/**
 * Expands or hides the delivery bottom sheet
 */
class DeliveryBottomSheetCollector<T>(private val fragment: ProductPageFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a Boolean, because the unchecked cast throws for any other
        // type.
        if (value as Boolean) {
            fragment.deliveryBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            fragment.deliveryBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
