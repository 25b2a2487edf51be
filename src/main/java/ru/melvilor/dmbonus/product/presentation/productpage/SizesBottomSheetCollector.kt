/*
 * Collector that expands the fragment's sizes bottom sheet on true and hides it on false, for any
 * flow whose values are Booleans at runtime.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.FlowCollector

class SizesBottomSheetCollector<T>(private val fragment: ProductPageFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-Boolean values throw ClassCastException.
        if (value as Boolean) {
            fragment.sizesBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            fragment.sizesBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
