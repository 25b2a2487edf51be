/*
 * Binds recommend shelf states to the empty-cart shelf view and shows it; any other item hides
 * that view.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem

class CartFragmentShelfStateCollector(private val fragment: CartFragment) : FlowCollector<RecyclerItem> {
    override suspend fun emit(value: RecyclerItem) {
        val isState = (value is RecommendShelfItem.State)
        (value as? RecommendShelfItem.State)?.let {
            fragment.emptyCommonShelfView?.bindState(it)
        }
        // Visibility is set for every item, so a non-State item hides a previously bound state; a
        // null view skips both steps.
        fragment.emptyCommonShelfView?.visibility = (if (isState) View.VISIBLE else View.GONE)
    }
}
