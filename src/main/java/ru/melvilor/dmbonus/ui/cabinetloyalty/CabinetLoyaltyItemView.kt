/*
 * Renders one loyalty-card entry from a CabinetLoyaltyItem.State inside a vertical LinearLayout
 * that inflates its own child layout. Construction inflates the layout first, then looks up the
 * child views, and finally attaches a click handler to the card number. bindState stores the
 * state, applies text colours, paddings and background, then shows or hides each optional row
 * depending on whether its field is null. The stored state is shared with the number's click
 * handler, so a tap always reaches the panClicked of the most recently bound state. Both branches
 * set visibility for the optional rows, so binding again on the same view updates them.
 */
package ru.melvilor.dmbonus.ui.cabinetloyalty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.utils.ViewUtils

class CabinetLoyaltyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CabinetLoyaltyItem.View {

    /**
     * This init must stay above the findViewById properties, since Kotlin runs initializers in
     * declaration order and the children exist only after inflation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.cabinet_loyalty_item_view, this)
        // Asks for full width and content height; a parent may still replace these params when it
        // adds the view.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }

    private val top: ViewGroup = findViewById(R.id.cabinet_loyalty_bonus_top)
    private val bonusTitle: TextView = findViewById(R.id.cabinet_loyalty_bonus_title)
    private val bonusNumber: TextView = findViewById(R.id.cabinet_loyalty_bonus_number)
    private val bonusSoon: TextView = findViewById(R.id.cabinet_loyalty_bonus_soon)
    private val bonusMarked: TextView = findViewById(R.id.cabinet_loyalty_bonus_marked)
    private val explain: TextView = findViewById(R.id.cabinet_loyalty_bonus_explain)
    private val butt: BigButtItemView = findViewById(R.id.cabinet_loyalty_bonus_butt)
    private val lastUsed: TextView = findViewById(R.id.cabinet_loyalty_bonus_last_used)

    private val detailsHolder: ViewGroup = findViewById(R.id.cabinet_loyalty_bonus_details_holder)
    private val personalFamilyTitle: TextView = findViewById(R.id.cabinet_loyalty_personal_family_card_title)

    private val familyPromoBlock: View = findViewById(R.id.cabinet_loyalty_item_use_one_card_together)

    private val warningButton: TextView = findViewById(R.id.cabinet_loyalty_item_warning_block_goto_profile_button)
    private val warningText: TextView = findViewById(R.id.cabinet_loyalty_item_warning_block_text)
    private val warningBlock: View = findViewById(R.id.cabinet_loyalty_item_warning_block)

    /**
     * Null until the first bindState, so a tap on the number before binding does nothing.
     */
    private var state: CabinetLoyaltyItem.State? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The lambda reads state at tap time rather than capturing it, so rebinding changes the
        // target without re-registering the listener.
        ViewUtils.setOnClickAction(bonusNumber) {
            state?.panClicked?.invoke()
        }
    }

    override fun bindState(state: CabinetLoyaltyItem.State) {
        this.state = state
        bonusTitle.setText(state.bonusTitle)
        bonusTitle.setTextColor(ContextColors.getColor(context, state.bonusColor))

        personalFamilyTitle.isVisible = state.personalCardIsFamily

        val textColor = ContextColors.getColor(context, state.textColor)
        bonusNumber.setTextColor(textColor)
        bonusSoon.setTextColor(textColor)
        bonusMarked.setTextColor(textColor)
        lastUsed.setTextColor(textColor)

        bonusNumber.text = state.bonusCardNumber

        // External padding goes on the whole view and inner padding on the top block only.
        ViewUtils.applyPadding(this, state.externalPadding)
        ViewUtils.applyPadding(top, state.innerPadding)
        // When backgroundRes is null, top keeps whatever background it already had.
        state.backgroundRes?.let(top::setBackgroundResource)
        // Shown when at least one detail text is present. For example, lastUsed set but
        // bonusMarked and bonusSoon null still shows the holder.
        detailsHolder.isVisible = state.lastUsed != null || state.bonusMarked != null || state.bonusSoon != null

        // Non-null fields make their view visible with the new content. Null fields collapse it
        // with isGone so it takes no layout space.
        if (state.bonusSoon != null) {
            bonusSoon.isVisible = true
            bonusSoon.text = state.bonusSoon
        } else {
            bonusSoon.isGone = true
        }
        if (state.bonusMarked != null) {
            bonusMarked.isVisible = true
            bonusMarked.text = state.bonusMarked
        } else {
            bonusMarked.isGone = true
        }
        if (state.explain != null) {
            explain.isVisible = true
            explain.text = state.explain
        } else {
            explain.isGone = true
        }
        if (state.butt != null) {
            butt.isVisible = true
            butt.bindState(state.butt)
        } else {
            butt.isGone = true
        }
        if (state.lastUsed != null) {
            lastUsed.isVisible = true
            lastUsed.text = state.lastUsed
        } else {
            lastUsed.isGone = true
        }

        // The promo appears only for hasFamily=false with allowFamilyPromo=true; any other
        // combination hides it.
        if (!state.hasFamily && state.allowFamilyPromo) {
            familyPromoBlock.isVisible = true
            familyPromoBlock.setOnClickListener { state.useTogetherAction?.invoke() }
        } else {
            familyPromoBlock.isGone = true
        }
        // warningText and buttonText hold resource ids resolved through context.getText. The block
        // and the button are toggled independently of each other.
        state.warningText?.let {
            warningText.text = context.getText(it)
            warningBlock.isVisible = true
        } ?: run {
            warningBlock.isGone = true
        }
        state.buttonText?.let {
            warningButton.isVisible = true
            warningButton.text = context.getText(it)
            // A null buttonAction makes the tap a no-op.
            warningButton.setOnClickListener {
                state.buttonAction?.invoke()
            }
        } ?: run {
            warningButton.isGone = true
        }
    }
}
