/*
 * Collects a flow of nullable ProductPageComfortableResources while the owner is at least in the
 * given lifecycle state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.observeFlow5(
    state: Lifecycle.State,
    flow: Flow<ProductPageComfortableResources?>,
    fragment: ProductPageFragment
) {
    // repeatOnLifecycle cancels the collection when the state is left and restarts it on re-entry;
    // each value, null included, goes to collectFlow5.
    repeatOnLifecycle(state) {
        flow.collect {
            fragment.collectFlow5(it)
        }
    }
}
