/*
 * Declares the two states a price view can receive, regular or discounted, each with a gravity
 * that defaults to centre, and the view interface that accepts them.
 */
package ru.melvilor.dmbonus.ui.goodpricebutton

import android.view.Gravity
import java.math.BigDecimal

class GoodPriceContract {

    sealed class State {
        data class RegularPrice(val regularPrice: BigDecimal, val gravity: Int = Gravity.CENTER) : State()
        data class DiscountPrice(val regularPrice: BigDecimal, val discount: Int, val discountPrice: BigDecimal, val gravity: Int = Gravity.CENTER) : State()
    }

    interface View {
        fun setState(state: State)
    }
}
