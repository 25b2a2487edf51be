/*
 * Renders an OrderInfo.State as a ConstraintLayout row. Each of the three constructors inflates
 * the layout into this view, looks up the delivery and payment text views and sets the background.
 * bindState then reuses those lookups to apply the state's padding and pass both nullable texts to
 * setTextOrHide.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderinfo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class OrderInfoView: ConstraintLayout, OrderInfo.View {
    constructor(context: Context): super(context) {
        // Inflation attaches the layout to this view first, and the findViewById calls below
        // depend on it, since the text views exist only after it.
        inflate(getContext(), R.layout.order_info_view, this)
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's
        // width and is as tall as its content.
        layoutParams = ViewGroup.LayoutParams(-1, -2)
        delivery = findViewById(R.id.order_info_delivery)
        orderPay = findViewById(R.id.order_info_orde_paid)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_light4))
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflate(getContext(), R.layout.order_info_view, this)
        layoutParams = ViewGroup.LayoutParams(-1, -2)
        delivery = findViewById(R.id.order_info_delivery)
        orderPay = findViewById(R.id.order_info_orde_paid)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_light4))
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.order_info_view, this)
        layoutParams = ViewGroup.LayoutParams(-1, -2)
        delivery = findViewById(R.id.order_info_delivery)
        orderPay = findViewById(R.id.order_info_orde_paid)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_light4))
    }

    /**
     * These fields have no initializers, so every constructor must assign both.
     */
    private val delivery: TextView
    private val orderPay: TextView

    override fun bindState(state: OrderInfo.State) {
        setPaddingOrSkip(this, state.padding)
        delivery.setTextOrHide(state.delivery)
        orderPay.setTextOrHide(state.orderInfo)
    }
}
