/*
 * Lays out a payment-choice card vertically on a rounded white background. Binding applies the
 * margins and paddings, then sets the title text and the style chosen by its type. Each of the two
 * payment groups is shown and bound when present, and hidden when absent.
 */
package ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.melvilor.dmbonus.checkout.databinding.CheckoutChoosePaymentBinding as CheckoutChoosePaymentViewBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class CheckoutChoosePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CheckoutChoosePayment.View {

    /**
     * The two-argument inflate attaches the layout's children directly to this LinearLayout, so
     * binding.root is this view.
     */
    private val binding = CheckoutChoosePaymentViewBinding.inflate(getLayoutInflater(), this)

    init {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_rounded_white_16)
    }

    override fun bindState(state: CheckoutChoosePayment.State) {
        // margins and paddings go through the OrSkip helpers, which take the state's DpRect
        // values.
        setMarginsOrSkip(state.margins)

        with(binding) {
            root.setPaddingOrSkip(state.paddings)

            title.apply {
                text = state.title
                setTextAppearance(state.type.titleStyle)
            }

            // A present group is made visible before it is bound. A null group is set to GONE, so
            // it takes no space in the column.
            firstPayments.run {
                state.firstPayments?.let {
                    visibility = VISIBLE
                    bindState(it)
                } ?: run {
                    visibility = GONE
                }
            }

            secondPayments.run {
                state.secondPayments?.let {
                    visibility = VISIBLE
                    bindState(it)
                } ?: run {
                    visibility = GONE
                }
            }
        }
    }
}
