/*
 * Passes basket-panel states to productToBasketView while the owner is at least in the given
 * state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket

internal suspend fun ProductPageFragment.collectProductToBasketState(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<ProductToBasket.State?>) {
    owner.repeatOnLifecycle(state) {
        // Null states are dropped, and each non-null state is copied with isSticky forced to true
        // before binding.
        flow.collect { state ->
            state?.copy(isSticky = true)?.let {
                productToBasketView?.bindState(it)
            }
        }
    }
}
