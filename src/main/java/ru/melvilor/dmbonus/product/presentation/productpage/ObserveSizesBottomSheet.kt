/*
 * Restarts collectSizesBottomSheet each time this owner reaches the given lifecycle state and
 * cancels it when the owner drops below that state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.observeSizesBottomSheet(
    state: Lifecycle.State,
    sizesBottomSheetState: Flow<T>,
    f: ProductPageFragment
) = repeatOnLifecycle(state = state) {
    sizesBottomSheetState.collectSizesBottomSheet(
        f = f
    )
}
