/*
 * Renders one electronic-queue order row. The layout is inflated once, and then bindState pushes a
 * State into the child views, showing or hiding the payment caption, hint and goods preview based
 * on the state. Each toggled view gets its visibility set on every bind, so a row can be rebound
 * safely.
 */
package ru.melvilor.dmbonus.ui.orderelectroqueue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView
import ru.melvilor.dmbonus.ui.orderhint.OrderHintView
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

class OrderElectroQueueView : FrameLayout, OrderElectroQueue.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val title: TextView
    private val paymentTitle: TextView
    private val payment: TextView
    private val previews: GoodsShortItemView
    private val hint: OrderHintView
    private val border: View

    init {
        // Passing attachToRoot=true adds the layout under this FrameLayout, so the findViewById
        // calls below search inside it.
        val view = LayoutInflater.from(context).inflate(R.layout.order_electro_queue_view, this, true)
        title = view.findViewById(R.id.order_electro_queue_title)
        paymentTitle = view.findViewById(R.id.order_electro_queue_payment_title)
        payment = view.findViewById(R.id.order_electro_queue_payment)
        previews = view.findViewById(R.id.order_electro_queue_previews)
        hint = view.findViewById(R.id.order_electro_queue_hint)
        border = view.findViewById(R.id.order_electro_queue_border)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and wraps its
        // height.
        layoutParams = FrameLayout.LayoutParams(-1, -2)
    }

    override fun bindState(state: OrderElectroQueue.State) {
        applyPadding(state.dmPadding)
        title.text = state.title
        // Each bind replaces the earlier listener. A tap passes id then guid, and a null callback
        // makes taps do nothing.
        border.setOnClickListener { state.click?.invoke(state.id, state.guid) }

        // The payment caption is only shown while the order is still unpaid
        if (state.payment.isPayed) {
            paymentTitle.hide()
        } else {
            paymentTitle.show()
        }
        payment.setOptional(state.payment.payment)

        // A null hint hides the view. Otherwise the view is shown and rebound, so a reused row
        // never keeps a stale hint.
        state.orderHint?.let { orderHintState ->
            hint.show()
            hint.bindState(orderHintState)
        } ?: hint.hide()

        // Goods previews follow the same pattern, but here the view is bound before it is made
        // visible.
        state.goodsPreviews?.let { productPreviewState ->
            previews.bindState(productPreviewState)
            previews.show()
        } ?: previews.hide()
    }
}
