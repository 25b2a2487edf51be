/*
 * Displays a cabinet bank-card row: init inflates the layout and caches its child views, and
 * bindState pushes a state's icon, texts and button state onto them. The nested button gets its
 * own state and a click listener that passes the state's id to the callback.
 */
package ru.melvilor.dmbonus.ui.bankcard.cabinet

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItemView

class CabinetBankCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetBankCardItem.View {

    private val icon: AppCompatImageView
    private val bankType: TextView
    private val cardNumber: TextView
    private val button: SmallButtItemView

    init {
        // Inflating with this as root adds the layout's views to this view, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.cabinet_bank_card_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        icon = findViewById(R.id.bank_card_icon)
        bankType = findViewById(R.id.bank_card_bank_type)
        cardNumber = findViewById(R.id.bank_card_number)
        button = findViewById(R.id.bank_card_number_button)
    }

    override fun bindState(state: CabinetBankCardItem.State) {
        icon.setImageResource(state.iconRes)
        bankType.text = state.bankType
        cardNumber.text = state.contractedCardNumber
        button.bindState(state.buttonState)
        // The listener is replaced on every bind and captures the current state, so a reused view
        // reports the id of the row it now shows.
        button.setOnClickListener {
            state.onButtonClick.invoke(state.id)
        }
    }
}
