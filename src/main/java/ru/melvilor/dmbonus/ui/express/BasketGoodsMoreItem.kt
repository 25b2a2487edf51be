/*
 * Describes the "+N more" entry of a goods preview list: a RecyclerItem state and the view
 * contract that binds it.
 */
package ru.melvilor.dmbonus.ui.express

import com.melvilor.recycli.adapters.RecyclerItem

class BasketGoodsMoreItem {

    class State(
        val count: Int,
        val onMoreClick: (() -> Unit)?
    ) : RecyclerItem {
        /** The goods preview names the hidden goods' count quantity. */
        constructor(onMoreClick: (() -> Unit)?, quantity: Int) : this(quantity, onMoreClick)

        /**
         * The id is the count as text, so two entries with equal counts share an id.
         */
        override fun provideId() = count.toString()
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
