/*
 * Describes one row of top tags in a recycler list: State carries the labels and display flags,
 * and a View implementation draws it through bindState. Type picks between big and small tag
 * views.
 */
package ru.melvilor.dmbonus.ui.toptag

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Label

class TopTagItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val type: Type,
        val allowClick: Boolean,
        val tagLabels: List<Label>,
        val clickAction: ((String) -> Unit)? = null,
        val getNewListingEnabled: Boolean = false,
        val isFromProductCard: Boolean = false,
        val isDeepDiscount: Boolean = false,
        val isCumulativeDiscountEnabled: Boolean = false,
        /** The goods card's names for [isDeepDiscount] and [isCumulativeDiscountEnabled]; they win when given. */
        val onDeepDiscountProgress: Boolean? = null,
        val onCumulativeDiscountProgress: Boolean? = null,
    ) : RecyclerItem {

        /**
         * The item's identity is the id field alone; none of the other fields take part in it.
         */
        override fun provideId(): String = id

        override fun withView(): Class<Nothing>? = null
    }

    enum class Type {
        BIG, SMALL
    }
}
