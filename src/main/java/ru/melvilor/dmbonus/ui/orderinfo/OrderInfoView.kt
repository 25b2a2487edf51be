/*
 * Shows the order info row with a delivery line and a payment line. Each of the three constructors
 * inflates the same layout, looks up both text views and sets a white background. bindState then
 * applies the state's padding and fills both lines from an OrderInfo.State.
 */
package ru.melvilor.dmbonus.ui.orderinfo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional

import ru.melvilor.dmbonus.utils.ViewUtils

import ru.melvilor.dmbonus.utils.ContextColors

/**
 * Доставка в информацию о заказе
 */
class OrderInfoView : ConstraintLayout, OrderInfo.View {

    /**
     * Both fields are vals assigned in the constructor body, so every constructor must look up
     * both views.
     */
    private val delivery: TextView
    private val orderPay: TextView

    constructor(context: Context) : super(context) {

        // When inflate is given this view as its root, it attaches the layout and returns this
        // view. The apply block therefore sets this view's own params: full width, and height that
        // wraps its content.
        inflate(context, R.layout.order_info_view, this).apply {

            layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        delivery = findViewById(R.id.order_info_delivery)
        orderPay = findViewById(R.id.order_info_orde_paid)

        setBackgroundColor(ContextColors.getColor(context, R.color.colorWhite))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        inflate(context, R.layout.order_info_view, this).apply {

            layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        delivery = findViewById(R.id.order_info_delivery)
        orderPay = findViewById(R.id.order_info_orde_paid)

        setBackgroundColor(ContextColors.getColor(context, R.color.colorWhite))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        inflate(context, R.layout.order_info_view, this).apply {

            layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        delivery = findViewById(R.id.order_info_delivery)
        orderPay = findViewById(R.id.order_info_orde_paid)

        setBackgroundColor(ContextColors.getColor(context, R.color.colorWhite))
    }

    /**
     * The padding comes from the state, so the same view can be spaced differently in different
     * lists.
     */
    override fun bindState(state: OrderInfo.State) {
        ViewUtils.setPadding(this, state.padding)

        // The delivery text may be null, because the mapper returns null for resolved orders; the
        // order price defaults to null in State.
        delivery.setOptional(state.delivery)
        orderPay.setOptional(state.orderPrice)
    }
}
