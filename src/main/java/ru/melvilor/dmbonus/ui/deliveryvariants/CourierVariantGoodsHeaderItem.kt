/*
 * Groups the list-item state and the view contract for a collapsible goods header in the courier
 * delivery list. State is the RecyclerItem that is handed to View.bindState.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.BasketPadding

/**
 * The private constructor makes this class a namespace only, so it cannot be instantiated.
 */
class CourierVariantGoodsHeaderItem private constructor() {
    class State(
        val id: String,
        val title: String?,
        val hint: String?,
        val showExpand: Boolean,
        @ColorRes val backgroundColor: Int = R.color.colorWhite,
        @DrawableRes val expandBackgroundIcon: Int = R.drawable.ic_basket_goods_toggle_white,
        val dmPadding: BasketPadding,
        val onExpandClicked: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * Leaves out id, which provideId covers, and onExpandClicked, so a freshly created lambda
         * alone does not count as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem) =
            other is State
                    && title == other.title
                    && hint == other.hint
                    && showExpand == other.showExpand
                    && backgroundColor == other.backgroundColor
                    && expandBackgroundIcon == other.expandBackgroundIcon
                    && dmPadding == other.dmPadding

        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
