/*
 * Shows one payment-method row as a ConstraintLayout that inflates its own layout and looks up its
 * child views once, at construction. bindState stores the given state, fills in the title and
 * icon, and shows or hides an additional-info block with a clickable link. It then branches on
 * isActive: an active row shows the radio button with the state's checked value and takes row
 * clicks, while an inactive row shows a blocked icon and greys its title and, when asked, its
 * icon. Clicks leave the view only through callbacks held in the state.
 */
package ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class SelectPaymentMethodItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), SelectPaymentMethodItem.View {

    private val radioButton: RadioButton
    private val title: TextView
    private val ico: AppCompatImageView
    private val blockedIco: ImageView
    private val additionalInfo: View
    private val additionalInfoTitle: TextView
    private val additionalInfoLink: TextView

    /**
     * Holds the last bound state; it is private and written only by bindState.
     */
    private var state: SelectPaymentMethodItem.State? = null

    init {
        // Passing this with attach set to true makes the inflated children belong to this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_select_online_payment_method, this, true)
        // These are default params of full width and content height; a parent that adds the view
        // with its own params replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        radioButton = findViewById(R.id.select_online_payment_method_radio)
        title = findViewById(R.id.select_online_payment_method_title)
        ico = findViewById(R.id.select_online_payment_method_ico)
        blockedIco = findViewById(R.id.select_online_payment_method_blocked)
        additionalInfo = findViewById(R.id.select_online_payment_method_additional_info)
        additionalInfoTitle = findViewById(R.id.select_online_payment_method_info_title)
        additionalInfoLink = findViewById(R.id.select_online_payment_method_info_link)
    }

    override fun bindState(state: SelectPaymentMethodItem.State) {
        this.state = state
        title.text = state.title

        ico.setImageResource(state.ico)

        // When showAdditionalInfo is false, the whole block is gone, and its texts and link
        // listener stay as an earlier bind left them.
        if (state.showAdditionalInfo) {
            additionalInfo.makeVisible()
            additionalInfoTitle.setTextOrHide(state.additionalInfoTitle)
            additionalInfoLink.setTextOrHide(state.additionalInfoLinkTitle)
            // The listener captures this state, so each re-bind replaces it with one that calls
            // the new state's callback.
            additionalInfoLink.setOnDebouncedClickListener { onAdditionalInfoLinkClick(state, it) }
        } else {
            additionalInfo.makeGone()
        }

        if (state.isActive) {
            radioButton.isChecked = state.checked
            blockedIco.visibility = View.GONE

            // Clicking anywhere on the row picks the variant. This listener is set only for active
            // items; an inactive bind clears it.
            setOnDebouncedClickListener {
                state.onVariantClickAction?.invoke()
            }
        } else {
            // A recycled row drops the listener that an earlier active bind set.
            setOnClickListener(null)
            radioButton.visibility = View.INVISIBLE
            blockedIco.visibility = View.VISIBLE

            // The title and, if tintIconColor is non-null, the icon both use base_normal; the
            // value of tintIconColor is only tested for null.
            val textColor = ContextCompat.getColor(context, R.color.base_normal)
            title.setTextColor(textColor)

            if (state.tintIconColor != null) {
                // MULTIPLY scales each icon channel by the colour, so the icon darkens toward
                // base_normal instead of being painted over.
                ico.setColorFilter(ContextCompat.getColor(ico.context, R.color.base_normal), PorterDuff.Mode.MULTIPLY)
            } else {
                // Clearing the filter keeps a recycled icon from holding an earlier bind's tint.
                ico.colorFilter = null
            }
        }
    }

    /**
     * Calls the state's link callback, or does nothing when that callback is null.
     */
    private fun onAdditionalInfoLinkClick(state: SelectPaymentMethodItem.State, view: View) {
        state.addintionalInfoLinkClicked?.invoke()
    }
}
