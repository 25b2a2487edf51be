/*
 * Binds each combined item from the flow to the list adapter and the basket panel. Collection runs
 * only while the owner is at least in the given state and restarts when it returns there.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductToBasketDelegate
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.Flow

internal suspend fun ProductPageFragment.collectBackground(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<ProductToBasketDelegate.ProductToBasketItem>, view: View) {
    owner.repeatOnLifecycle(state) {
        flow.collect {
            adapter?.bindState(it.recyclerItem)
            productToBasketView?.bindState(it.productToBasketState)
            // The background is set again on every emission, and because view is non-null this
            // runs even when the adapter or productToBasketView is null.
            view.setBackgroundResource(R.color.base_light4)
        }
    }
}
