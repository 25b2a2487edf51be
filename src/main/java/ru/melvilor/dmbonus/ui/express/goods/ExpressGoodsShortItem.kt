/*
 * Describes one recycler row with a title and a short list of goods previews, as a sealed State
 * with four variants that add their own fields: a description, a time-choice callback, an order
 * button state, or an order id and sum. View receives a State through bindState and renders it.
 * Row identity comes from the title text alone.
 */
package ru.melvilor.dmbonus.ui.express.goods


import com.melvilor.recycli.adapters.RecyclerItem

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect

class ExpressGoodsShortItem {

    /**
     * Available and Unavailable override dmPadding, so the default given here only applies to
     * UnOrdered and Ordered.
     */
    sealed class State(

        open val title: CharSequence,

        open val titleColorRes: Int,

        open val goods: List<GoodsPreview>,

        open val onMoreClick: () -> Unit,

        open val dmPadding: DpRect = Dimens.defaultPadding

    ) : RecyclerItem {

        /**
         * Two rows with the same title text get the same id, and toString drops any span styling
         * from the title.
         */
        override fun provideId(): String {
            return title.toString()
        }

        override fun withView(): Class<out Any>? {
            return null
        }

        /**
         * As a data class, equality also compares the callbacks by reference, so passing a fresh
         * lambda makes an otherwise equal state unequal.
         */
        data class Available(
            override val title: String,
            override val titleColorRes: Int,
            val desc: CharSequence,
            override val goods: List<GoodsPreview>,
            override val onMoreClick: () -> Unit,
            val onChooseTimeClick: () -> Unit,
            override val dmPadding: DpRect,
        ) : State(
            title,
            titleColorRes,
            goods,
            onMoreClick
        )

        /**
         * Unlike the other variants, title stays a CharSequence here, so styled text is kept.
         */
        data class Unavailable(
            override val title: CharSequence,
            override val titleColorRes: Int,
            override val goods: List<GoodsPreview>,
            override val onMoreClick: () -> Unit,
            override val dmPadding: DpRect,
        ) : State(
            title,
            titleColorRes,
            goods,
            onMoreClick
        )

        data class UnOrdered(
            override val title: String,
            override val titleColorRes: Int,
            val desc: CharSequence,
            val orderState: BigButtItem.State,
            override val goods: List<GoodsPreview>,
            override val onMoreClick: () -> Unit,
        ) : State(
            title,
            titleColorRes,
            goods,
            onMoreClick
        )

        data class Ordered(
            override val title: String,
            override val titleColorRes: Int,
            val desc: CharSequence,
            val orderId: String,
            val summ: BigDecimal,
            override val goods: List<GoodsPreview>,
            override val onMoreClick: () -> Unit,
        ) : State(
            title,
            titleColorRes,
            goods,
            onMoreClick
        )
    }

    interface View {

        fun bindState(state: State)
    }
}
