/*
 * Renders a ChooseRepayment.State into a full-width vertical layout inflated through view binding.
 * Each bind applies the margins, then shows or hides the payment chooser and both labels depending
 * on whether their state value is null, and always binds the pay button.
 */
package ru.melvilor.dmbonus.ui.retrypayment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ui.databinding.ChooseRepaymentViewBinding
import ru.melvilor.dmbonus.utils.fromHtml

class ChooseRepaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ChooseRepayment.View {

    /**
     * Inflating with this view as parent attaches the layout's children directly to it.
     */
    private val binding = ChooseRepaymentViewBinding.inflate(getLayoutInflater(), this)

    init {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    override fun bindState(state: ChooseRepayment.State) {
        setMarginsOrSkip(state.margins)

        // Visibility is set on every bind, so a reused view never keeps a section shown from an
        // earlier state.
        with(binding.choosePayment) {
            val choosePayment = state.choosePayment
            if (choosePayment != null) {
                bindState(choosePayment)
                isVisible = true
            } else isVisible = false
        }

        with(binding.countOrdersLabel) {
            val countOrdersLabel = state.countOrdersLabel
            if (countOrdersLabel != null) {
                text = countOrdersLabel
                isVisible = true
            } else isVisible = false
        }

        with(binding.priceLabel) {
            val priceLabel = state.priceLabel
            if (priceLabel != null) {
                // Only the price label is parsed as HTML; the count label is shown as plain text.
                text = priceLabel.fromHtml()
                isVisible = true
            } else isVisible = false
        }

        binding.paymentButton.bindState(state.paymentButton)
    }
}
