/*
 * Renders one order payment row. The constructor inflates a layout into this frame and caches its
 * title and payment text views. bindState applies the state's padding, shows or hides the title by
 * paid status, and fills in the payment text. It can be called again on the same view.
 */
package ru.melvilor.dmbonus.ui.orderpaymentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.show

class OrderPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OrderPayment.View {

    private val paymentTitle: TextView
    private val payment: TextView

    init {
        // Passing true attaches the layout to this frame, so the lookups below find its children.
        val view = LayoutInflater.from(context).inflate(R.layout.order_payment_view, this, true)
        paymentTitle = view.findViewById(R.id.order_payment_title)
        payment = view.findViewById(R.id.order_payment_payment)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: OrderPayment.State) {
        setPaddingOrSkip(state.dmPadding)
        // Hiding the title on the else branch clears a title left showing by an earlier bind.
        if (state.payment.isPayed) {
            paymentTitle.show()
        } else {
            paymentTitle.hide()
        }
        payment.setOptional(state.payment.payment)
    }
}
