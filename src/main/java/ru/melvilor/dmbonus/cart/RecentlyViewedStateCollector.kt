/*
 * Feeds recently viewed product states into a RecentlyViewedBinder for the fragment, collecting
 * only while owner is at least minState.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

internal suspend fun recentlyViewedStateCollector(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<RecentlyViewedProductsItem.State?>,
    fragment: CartFragment,
) {
    // Suspends until owner is destroyed, restarting collection on each return to minState.
    owner.repeatOnLifecycle(minState) {
        flow.collect(RecentlyViewedBinder(fragment))
    }
}
