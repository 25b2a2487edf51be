/*
 * Renders an OrderCurrentPrice.State as a full-width row showing the state's price string. Binding
 * a state both applies its padding and replaces the text, so each bind fully redraws the row.
 */
package ru.melvilor.dmbonus.ui.ordercurrentprice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderCurrentPriceView : FrameLayout, OrderCurrentPrice.View {

    /**
     * Inflation runs in every constructor path, attaching the layout to this view before the field
     * captures its price text view.
     */
    val price: TextView = LayoutInflater.from(context).inflate(R.layout.order_current_price_view, this, true).findViewById(R.id.order_current_price)

    constructor(context: Context) : super(context) {
        // Full width, with height wrapped to the text.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: OrderCurrentPrice.State) {
        // Padding comes from the state on each bind.
        ViewUtils.applyPadding(this, state.dmPadding)
        price.text = state.price
    }
}
