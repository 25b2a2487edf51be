package ru.melvilor.dmbonus.mainpage.main.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.Order

data class MainPageResult(
    val items: List<RecyclerItem>,
    val status: LoadState2,
    /** The scoring block's orders that its survey may ask about. */
    val ordersForFeedback: List<Order> = listOf()
) {
    companion object {
        /**
         * No items and NONE status; the starting value before any load result arrives.
         */
        val EMPTY = MainPageResult(listOf(), LoadState2.NONE)

        /** A block whose data failed to load: no items. */
        val ERROR = MainPageResult(listOf(), LoadState2.ERROR)

        /** A loaded block: its items and, for the scoring block, the orders its survey may ask about. */
        fun Data(items: List<RecyclerItem> = listOf(), ordersForFeedback: List<Order> = listOf()) =
            MainPageResult(items, LoadState2.SUCCESS, ordersForFeedback)
    }
}
