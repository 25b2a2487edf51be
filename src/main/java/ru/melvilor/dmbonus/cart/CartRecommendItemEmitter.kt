/*
 * Shows the fragment's personal shelf view for recommendation shelf states and hides it for every
 * other item.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem

class CartRecommendItemEmitter(
    private val fragment: CartFragment
) : FlowCollector<RecyclerItem> {
    override suspend fun emit(value: RecyclerItem) {
        val item = value
        val state = item as? RecommendShelfItem.State
        state?.let {
            fragment.personalShelfView?.bindState(it)
        }
        // The visibility is set for every value. A non-shelf item makes the view GONE without
        // rebinding it.
        fragment.personalShelfView?.visibility = if (state != null) View.VISIBLE else View.GONE
    }
}
