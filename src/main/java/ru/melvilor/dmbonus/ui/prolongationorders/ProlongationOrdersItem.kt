/*
 * Defines the list-row state for a prolongation order and the view contract that binds it.
 */
package ru.melvilor.dmbonus.ui.prolongationorders

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem

class ProlongationOrdersItem {
    data class State(
        val id: String,
        val title: String,
        val extraItemCount: Int,
        val goodsPreviewsState: BasketGoodsPreviewItem.State
    ) : RecyclerItem {
        /**
         * Data-class equality compares all four fields, so any change, including the nested
         * preview state, counts as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            this == other

        override fun provideId(): String = id
        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }
}
