/*
 * Defines the data one box-offer list row is drawn from, and the view contract that draws it.
 * State also acts as the list adapter's RecyclerItem.
 */
package ru.melvilor.dmbonus.product.ui.boxitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.Box

class ProductBoxItem {

    data class State(
        val box: Box,
        val price: Price? = null,
        val thumbnail: String?= null,
        val canAdd: Boolean,
        val buyBoxClicked: () -> Unit
    ): RecyclerItem {
        /**
         * Row identity comes from the box's hash code, so two rows with the same Box share an id.
         */
        override fun provideId(): String = box.hashCode().toString()

        override fun areContentsTheSame(item: RecyclerItem): Boolean = super.areContentsTheSame(item)

        override fun withView(): Class<*>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
