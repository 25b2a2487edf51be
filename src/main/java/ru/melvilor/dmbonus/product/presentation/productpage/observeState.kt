/*
 * Collects any flow into an Observe2Collector made for this fragment, only while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> ProductPageFragment.observeState(lifecycleOwner: LifecycleOwner, lifecycleState: Lifecycle.State, flow: Flow<T>) = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
    flow.collect(Observe2Collector(this@observeState))
}
