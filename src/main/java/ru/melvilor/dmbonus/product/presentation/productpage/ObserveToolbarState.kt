/*
 * Restarts collectToolbarState on the flow each time the owner reaches the given state, and
 * cancels it when the owner leaves that state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.observeToolbarState(
    state: Lifecycle.State,
    toolbarState: Flow<T>,
    f: ProductPageFragment
) = repeatOnLifecycle(state = state) {
    toolbarState.collectToolbarState(
        f = f
    )
}
