/*
 * Renders the rounding-donations card. Building the view inflates its layout into itself and
 * caches four child views. bindState then stores the state, applies its padding and sets the fixed
 * header. It fills the description, link and switch from the Enabled or Disabled branch.
 */
package ru.melvilor.dmbonus.ui.basketroundingdonations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.switchmaterial.SwitchMaterial

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketroundingdonations.BasketRoundingDonationsItem.State

import ru.melvilor.dmbonus.ext.applyPadding

class BasketRoundingDonationsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), BasketRoundingDonationsItem.View {
    /**
     * This field is set on each bindState call, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: State

    // The layout has to be inflated before the child views below are looked up.
    init {
        LayoutInflater.from(context).inflate(R.layout.basket_rounding_donations_item_view, this)
        // The card spans the parent's full width, and its height follows its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val header: TextView = findViewById(R.id.basket_rounding_donations_header)
    private val description: TextView = findViewById(R.id.basket_rounding_donations_description)
    private val link: TextView = findViewById(R.id.basket_rounding_donations_link)
    private val switcher: SwitchMaterial = findViewById(R.id.basket_rounding_donations_switcher)

    /**
     * The disabled branch uses fixed strings and unchecks the switch, so the state contributes
     * nothing here.
     */
    private fun bindDisabledState(state: State.Disabled) {
        description.text = context.getString(R.string.basket_disabled_rounding_donations_card_description)
        link.text = context.getString(R.string.basket_disabled_rounding_donations_card_link)
        switcher.isChecked = false
    }

    private fun bindEnabledState(state: State.Enabled) {
        // The localized template is filled with the sum, and a null sum is passed to String.format
        // unchanged.
        description.text = String.format(
            context.getString(R.string.basket_enabled_rounding_donations_card_description),
            state.roundingDonationsSum
        )
        link.text = context.getString(R.string.basket_enabled_rounding_donations_card_link)
        switcher.isChecked = true
    }

    override fun bindState(state: BasketRoundingDonationsItem.State) {
        this.state = state
        applyPadding(state.dpPadding)
        header.text = context.getString(R.string.basket_rounding_donations_card_header)

        // State is sealed and has only these two subclasses, so exactly one branch runs for any
        // state.
        if (state is State.Enabled) {
            bindEnabledState(state)
        } else if (state is State.Disabled) {
            bindDisabledState(state)
        }
    }
}
