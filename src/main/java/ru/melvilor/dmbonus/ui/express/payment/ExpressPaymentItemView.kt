/*
 * Renders an express payment row with a radio button, a card number and a change link, inside a
 * vertical rounded white layout. bindState picks between an empty-card prompt and a card line with
 * a bank icon. It then wires the change link to the state's callback and applies the state's
 * margins in dp.
 */
package ru.melvilor.dmbonus.ui.express.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bankcard.getIconRes

import ru.melvilor.dmbonus.utils.dp
import viewutils.margins

class ExpressPaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), ExpressPaymentItem.View {

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(
            R.layout.item_express_payment,
            this,
            true
        )
        setBackgroundResource(R.drawable.background_rounded_corner_white_16)
    }

    private val radioButton = findViewById<RadioButton>(R.id.item_payment_card_radio_button)
    private val cardNumber = findViewById<TextView>(R.id.item_payment_card_number)
    private val changeCard = findViewById<TextView>(R.id.item_payment_change_card)

    override fun bindState(state: ExpressPaymentItem.State) {
        // An empty card number shows a select prompt and clears every compound drawable. Otherwise
        // the number is formatted into a template, and the bank icon appears at the end.
        if (state.cardNumber.isEmpty()) {
            changeCard.setText(R.string.select)
            cardNumber.setText(R.string.express_payment_now_online)
            cardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            changeCard.setText(R.string.edit)
            cardNumber.text = context.getString(R.string.express_payment_card_template, state.cardNumber)
            cardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, state.bankType.getIconRes(), 0)
        }
        // The listener is replaced on every bind, so a click always calls the latest state's
        // callback.
        changeCard.setOnClickListener {
            state.onChangeClick()
        }
        // Margins are floats in the state and are converted with dp; for example, the default
        // 8/4/8/4 becomes those values in dp.
        margins(state.margins.left.dp, state.margins.top.dp, state.margins.right.dp, state.margins.bottom.dp)
    }

    /**
     * This block must stay below the lookups. Kotlin runs initializers in textual order, so
     * cardNumber is still unset above them.
     */
    init {
        cardNumber.setOnClickListener {
            radioButton.performClick()
        }
    }
}
