/*
 * Renders the auth-offer row by inflating its layout into itself and filling the offer text from
 * the bound bonus count. Taps on the link go to the callback of the state bound most recently.
 */
package ru.melvilor.dmbonus.ui.authbonuscard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils

class AuthOfferBonusCardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AuthOfferBonusCardItem.View {

    /**
     * Assigned only in bindState. The click listener reads it when a tap happens, so a tap before
     * the first bind hits an uninitialized lateinit and throws.
     */
    lateinit var state: AuthOfferBonusCardItem.State

    private val offerText: TextView
    private val authLink: TextView

    init {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        li.inflate(R.layout.auth_offer_bonus_card_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        offerText = findViewById(R.id.auth_offer_bonus_card_text)
        authLink = findViewById(R.id.auth_offer_bonus_card_link_text)
        // Registered once in the constructor. Because it reads the state field on each tap,
        // rebinding changes the target callback without registering a new listener.
        ViewUtils.setClickListener(authLink) { state.onLinkClicked.invoke() }
    }

    override fun bindState(state: AuthOfferBonusCardItem.State) {
        this.state = state
        // FormatUtils formats the count first, and the result fills the string resource's format
        // argument.
        offerText.text = context.getString(R.string.auth_offer_bonus_card_text, FormatUtils.formatCount(state.bonusCount))
    }
}
