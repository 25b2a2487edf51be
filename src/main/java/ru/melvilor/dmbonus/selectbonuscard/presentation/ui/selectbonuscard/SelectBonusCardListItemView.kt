/*
 * Shows one card row: a title, a bonus count and a radio button. The constructor inflates the
 * layout into this view, then looks up the three children and fails fast if any is missing. It
 * builds the binding by hand from those children. bindState stores the latest State and copies its
 * text and checked flag into the children. The click listener reads that stored state when the
 * click happens, so a recycled view always reports the id of the row it was last bound to.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.ui.selectbonuscard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.selectbonuscard.impl.databinding.SelectBonusCardItemBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class SelectBonusCardListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SelectBonusCardListItem.View {
    private var state: SelectBonusCardListItem.State? = null
    private val binding: SelectBonusCardItemBinding

    init {
        getLayoutInflater(this).inflate(
            R.layout.select_bonus_card_list_item_view,
            this
        )

        // Each lookup throws NullPointerException with the missing resource name, so a layout
        // without one of the three IDs fails at construction, not at bind time.
        val view = this
        val bonusCountView = ViewBindings.findChildViewById<DmTextView>(view, R.id.selected_bonus_card_bonus_count)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.selected_bonus_card_bonus_count))
        val radioButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.selected_bonus_card_radio_button)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.selected_bonus_card_radio_button))
        val titleView = ViewBindings.findChildViewById<DmTextView>(view, R.id.selected_bonus_card_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.selected_bonus_card_title))
        binding = SelectBonusCardItemBinding(
            view,
            bonusCountView,
            radioButton,
            titleView
        )
        // Fills the parent's width and wraps its content height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Clicks before the first bindState, or on a state without a callback, do nothing.
        setOnClickListener {
            state?.apply {
                onClickAction?.invoke(cardId)
            }
        }
    }

    /**
     * Replaces the stored state as well as the displayed values, which keeps the click target in
     * step with the displayed row.
     */
    override fun bindState(state: SelectBonusCardListItem.State) {
        this.state = state
        binding.title.text = state.bonusCount
        binding.subtitle.text = state.title
        binding.selectRadio.isChecked = state.checked
    }
}
