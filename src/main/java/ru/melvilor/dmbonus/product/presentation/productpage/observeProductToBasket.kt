/*
 * Keeps the add-to-cart panel in step with a flow of its states while the owner's lifecycle is at
 * least the given state, skipping null states. Each state goes through bindProductToBasket, which
 * binds it and sets visibility from the list's scroll position, the omni banner and the
 * isProductPage21Enabled flag.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket

internal suspend fun ProductPageFragment.observeProductToBasket(lifecycleOwner: LifecycleOwner, lifecycleState: Lifecycle.State, flow: Flow<ProductToBasket.State?>) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        flow.collect { state ->
            if (state != null) bindProductToBasket(state)
        }
    }
}

/** Binds the add-to-cart panel's state, shown or hidden by the list's first visible position (the collector and the list's scroll call it). */
internal fun ProductPageFragment.bindProductToBasket(state: ProductToBasket.State) {
    // If the recycler is null or its manager is not a LinearLayoutManager, the state is neither
    // bound nor shown.
    val manager = recycler?.layoutManager as? LinearLayoutManager
    if (manager != null) {
        val index = manager.findFirstVisibleItemPosition()
        // Any non-null omni banner value shows the panel regardless of position.
        if (viewModel.omniBanner.value != null) {
            productToBasket?.bindState(
                state.also { productToBasket?.isVisible = true }
            )
        } else {
            // With the flag off, first visible positions 0 to 2 hide the panel and 3 shows it; an
            // empty list gives -1 and also hides it.
            if (index < 3 && !viewModel.isProductPage21Enabled) {
                productToBasket?.bindState(
                    state.also { productToBasket?.isVisible = false }
                )
            } else {
                productToBasket?.bindState(
                    state.also { productToBasket?.isVisible = true }
                )
            }
        }
    }
}
