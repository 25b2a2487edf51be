/*
 * Holds the data for one offer or discount tile: its text, text and background colors, an icon
 * URL, a tap callback and a visibility-tracking state that defaults to ViewState.DefaultState. A
 * view implementing View renders it.
 */
package ru.melvilor.dmbonus.mainpage.ui.offersanddiscounts

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

object OfferOrDiscountItem {

    /**
     * As a data class, equality also compares the onClick lambda, so otherwise equal states with
     * different lambda instances are not equal.
     */
    data class State(
        val id: String,
        val onClick: () -> Unit,
        val text: String,
        val textColor: ColorValue,
        val backgroundColor: ColorValue,
        val iconUrl: String,
        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: OfferOrDiscountItem.State)
    }
}
