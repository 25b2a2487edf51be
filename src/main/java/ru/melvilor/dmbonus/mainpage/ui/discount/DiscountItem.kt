/*
 * Describes the discount tiles of the main page. State carries what one tile shows and its click
 * handler, DiscountType fixes each kind's layout and styling, and View is what a tile view
 * implements to take a State.
 */
package ru.melvilor.dmbonus.mainpage.ui.discount

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.uikit.ViewDimension
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.zoo.R

/**
 * A discount tile of the main page's sales block: the discount's text under its type's title.
 */
object DiscountItem {

    data class State(
        val id: String,
        val valueText: String,
        val discountType: DiscountType,
        val onClick: (() -> Unit)?,
        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {

        /**
         * The tile's id also serves as its visibility tracking id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    /** The tile's size, padding, background, title and text colour for each kind of discount. */
    enum class DiscountType(
        val width: ViewDimension,
        val height: ViewDimension,
        val padding: DpRect,
        @DrawableRes val background: Int,
        @StringRes val title: Int,
        @ColorRes val textColor: Int,
    ) {
        /**
         * Percent tiles are 136 by 88dp, wider than currency tiles at 112dp. Both kinds pad 12dp
         * on every side and share one background; they differ only in width, title and text
         * colour.
         */
        PERCENT(
            ViewDimension.Dp(136), ViewDimension.Dp(88), DpRect(12.dp, 12.dp, 12.dp, 12.dp),
            R.drawable.background_rounded_corner_surface_secondary_8,
            R.string.mainpage_discount_percent_title, R.color.focus_normal,
        ),
        CURRENCY(
            ViewDimension.Dp(112), ViewDimension.Dp(88), DpRect(12.dp, 12.dp, 12.dp, 12.dp),
            R.drawable.background_rounded_corner_surface_secondary_8,
            R.string.mainpage_discount_currency_title, R.color.base_dark,
        ),
    }

    interface View {
        fun bindState(state: State)
    }
}
