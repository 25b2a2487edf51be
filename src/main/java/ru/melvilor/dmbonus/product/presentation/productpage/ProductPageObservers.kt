/*
 * Collects a flow into the delivery collectors, tying each collection to a lifecycle state of the
 * owner.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Flow<*>.observeDeliveryVisibility(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: ProductPageFragment
) {
    // repeatOnLifecycle suspends until the owner is destroyed. It cancels the collection when the
    // lifecycle falls below state and starts a new one with a fresh collector when the lifecycle
    // returns to it.
    owner.repeatOnLifecycle(state) {
        collect(
            DeliveryBottomSheetCollector(fragment)
        )
    }
}

suspend fun Flow<*>.observeDeliveryTypes(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: ProductPageFragment,
    storeTypeView: TextView?,
    posTypeView: TextView?
) {
    owner.repeatOnLifecycle(state) {
        collect(
            DeliveryTypeCollector(
                fragment,
                storeTypeView,
                posTypeView
            )
        )
    }
}
