/*
 * Renders basket request states onto the cart fragment through a ContentRenderer, collecting only
 * while owner is at least minState.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.cart.delegates.BasketEmptyStateDelegate

internal suspend fun contentStateCollector(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<BasketEmptyStateDelegate.BasketRequestState>,
    fragment: CartFragment,
    view: View,
) {
    // Each restart above minState builds a new renderer and collects the flow again; the call
    // suspends until owner is destroyed.
    owner.repeatOnLifecycle(minState) {
        flow.collect(ContentRenderer(view, fragment))
    }
}
