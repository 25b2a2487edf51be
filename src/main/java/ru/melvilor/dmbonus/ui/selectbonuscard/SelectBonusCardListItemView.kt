/*
 * Renders a SelectBonusCardListItem.State as a full-width row. The constructor first inflates the
 * layout and then looks up the child views. Each bindState call copies the texts and checked flag
 * into those views and remembers the state, so a click on the row passes its cardId to that
 * state's callback.
 */
package ru.melvilor.dmbonus.ui.selectbonuscard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ui.R

class SelectBonusCardListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), SelectBonusCardListItem.View {

    private var state: SelectBonusCardListItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.select_bonus_card_list_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * These lookups run after the first init block has inflated the layout into this view; placed
     * above that block, findViewById would find nothing and the assignment would fail.
     */
    private val bonusCount: TextView = findViewById(R.id.selected_bonus_card_bonus_count)
    private val radioButton: RadioButton = findViewById(R.id.selected_bonus_card_radio_button)
    private val title: TextView = findViewById(R.id.selected_bonus_card_title)
    private fun onCardClicked() {
        state?.let { currentState ->
            currentState.onClickAction?.invoke(currentState.cardId)
        }
    }

    init {
        setOnClickListener { onCardClicked() }
    }

    override fun bindState(state: SelectBonusCardListItem.State) {
        this.state = state
        bonusCount.text = state.bonusCount
        title.text = state.title
        radioButton.isChecked = state.checked
    }
}
