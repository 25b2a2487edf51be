/*
 * Binds the recently viewed products state to the fragment's view, hiding the view on null.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

internal class RecentlyViewedBinder(
    private val fragment: CartFragment
) : FlowCollector<RecentlyViewedProductsItem.State?> {

    override suspend fun emit(it: RecentlyViewedProductsItem.State?) {
        // Skipped when the view is absent; a null value hides it without rebinding.
        fragment.recentlyViewedView?.run {
            it?.let { bindState(it) }
            visibility = if (it != null) View.VISIBLE else View.GONE
        }
    }
}
