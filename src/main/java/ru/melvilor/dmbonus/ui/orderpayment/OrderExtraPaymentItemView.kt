/*
 * Inflates a row of three labels into a full-width frame. On each bindState, it points each
 * label's click at the matching State callback and passes the state's order id. The change-payment
 * label is shown or hidden from changePaymentAvailable, and padding comes from dmPadding. The
 * label fields are filled in init, which runs inside whichever constructor is used, so bindState
 * can rely on them.
 */
package ru.melvilor.dmbonus.ui.orderpayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class OrderExtraPaymentItemView : FrameLayout, OrderExtraPaymentItem.View {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val payLabel: TextView
    private val changePaymentTypeLabel: TextView

    private val changeOrderLabel: TextView

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // With attachToRoot true, the layout's views are added to this frame, and the returned
        // view is the frame itself.
        val rootView: View = LayoutInflater.from(context).inflate(
            R.layout.order_extra_payment_item_view,
            this,
            true
        )

        payLabel = rootView.findViewById(R.id.pay_label)
        changePaymentTypeLabel = rootView.findViewById(R.id.change_payment_type_label)
        changeOrderLabel = rootView.findViewById(R.id.change_order_label)
    }

    override fun bindState(state: OrderExtraPaymentItem.State) {
        setPaddingOrSkip(state.dmPadding)
        // Listeners are replaced on every bind, so a reused view calls back with the latest
        // state's orderId rather than an earlier one.
        payLabel.setOnClickListener { state.payOrder.invoke(state.orderId) }
        if (state.changePaymentAvailable) changePaymentTypeLabel.makeVisible()
        else changePaymentTypeLabel.makeGone()
        changePaymentTypeLabel.setOnClickListener { state.changePayment.invoke(state.orderId) }
        changeOrderLabel.setOnClickListener { state.changeOrder.invoke(state.orderId) }
    }
}
