/*
 * Feeds PostponedSelection values into a CheckboxUpdater for the cart fragment, collecting only
 * while owner is at least minState.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.cart.delegates.CartPostponeAllDelegate

internal suspend fun checkboxStateCollector(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<CartPostponeAllDelegate.PostponedSelection>,
    fragment: CartFragment,
) {
    // Suspends until owner is destroyed; it cancels collection below minState and restarts it,
    // with a new updater, on return.
    owner.repeatOnLifecycle(minState) {
        flow.collect(CheckboxUpdater(fragment))
    }
}
