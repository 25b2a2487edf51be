/*
 * Shows a CabinetBankCardItem.State as a full-width row. It inflates its own layout and looks up
 * four children, then copies the icon, bank type, number and button state into them on each bind.
 */
package ru.melvilor.dmbonus.cabinet.ui.bankcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load

class CabinetBankCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetBankCardItem.View {

    /**
     * This block must stay above the view fields below. Kotlin runs initializers in declaration
     * order, so the layout has to be inflated before the findViewById lookups, or those would
     * return null.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.cabinet_bank_card_view, this, true)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private val icon = findViewById<AppCompatImageView>(R.id.bank_card_icon)
    private val bankType = findViewById<DmTextView>(R.id.bank_card_bank_type)
    private val cardNumber = findViewById<TextView>(R.id.bank_card_number)
    private val button = findViewById<ButtonIconItemView>(R.id.bank_card_number_button)

    override fun bindState(state: CabinetBankCardItem.State) {
        icon.setImageResource(state.iconRes)
        bankType.load(state.bankType)
        cardNumber.text = state.contractedCardNumber
        button.bindState(state.buttonState)
        // The listener is replaced on every bind. A recycled view therefore calls the current
        // state's callback with the current id, not a stale one.
        button.setOnClickListener { state.onButtonClick(state.id) }
    }
}
