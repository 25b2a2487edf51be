/*
 * While the owner is at least in the given lifecycle state, scrolls the fragment to each non-null
 * position the flow emits and ignores null emissions.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.observeScrollFlow(
    state: Lifecycle.State,
    flow: Flow<Int?>,
    fragment: ProductPageFragment
) {
    repeatOnLifecycle(state) {
        flow.collect {
            it?.let {
                fragment.scrollToPosition(it)
            }
        }
    }
}
