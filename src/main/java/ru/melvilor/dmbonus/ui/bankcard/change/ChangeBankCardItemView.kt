/*
 * Renders one selectable bank-card row. The constructor inflates the layout and sets a fixed
 * ripple background and padding. bindState fills the icon and label, shows the check mark only for
 * the selected row, and wires a whole-row click that reports the bound id.
 */
package ru.melvilor.dmbonus.ui.bankcard.change

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.ViewUtils

class ChangeBankCardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChangeBankCardItem.View {

    private val icon: ImageView
    private val label: TextView
    private val clicked: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.change_bank_card_item_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        icon = findViewById(R.id.change_bank_card_icon)
        label = findViewById(R.id.change_bank_card_label)
        clicked = findViewById(R.id.change_bank_card_checked)

        setBackgroundResource(R.drawable.ripple_square)
        // Uses 24 dp on the left and right and 16 dp on the top and bottom, converted to pixels
        // because setPadding takes pixel values.
        setPadding(ViewUtils.dpToPx(24f), ViewUtils.dpToPx(16f), ViewUtils.dpToPx(24f), ViewUtils.dpToPx(16f))
    }

    override fun bindState(state: ChangeBankCardItem.State) {
        icon.setImageResource(state.iconRes)
        label.text = state.label
        // Unselected rows hide the check mark with isGone, so it also gives up its layout space.
        clicked.isGone = !state.isSelected
        // Sets a new listener on every bind, capturing that bind's state, so a reused view reports
        // the id from its latest binding.
        ViewUtils.setClickListener(this) {
            state.onClick(state.id)
        }
    }
}
