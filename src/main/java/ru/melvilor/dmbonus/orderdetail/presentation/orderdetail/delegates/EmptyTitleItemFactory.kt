/*
 * Builds a fixed 8 dp spacer state for one list position.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.zoo.R

class EmptyTitleItemFactory : Function3<Int, RecyclerItem, RecyclerItem?, EmptyItem.State> {
    /**
     * Only index is read, so index 3 always gets the id "OrderDetailTitleDelegate_3" and each
     * position keeps a stable id.
     */
    override fun invoke(index: Int, item: RecyclerItem, oldItem: RecyclerItem?): EmptyItem.State {
        return EmptyItem.State(
            id = "OrderDetailTitleDelegate_$index",
            heightDp = 8,
            backgroundColor = R.color.base_light4
        )
    }
}
