/*
 * Shows the family promo card with one invite button, an info view and a terms line whose
 * clickable substring is coloured and tappable. The init block inflates the layout, wires a
 * debounced listener on the info view and builds the terms span once. bindState later supplies the
 * button state and both click callbacks. The listeners read those callbacks only at click time, so
 * taps before the first bind are ignored.
 */
package ru.melvilor.dmbonus.cabinet.ui.family

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

internal class FamilyPromoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), FamilyItem.View<FamilyItem.PromoState> {

    private val button: ButtonItemView
    private val terms: TextView
    /**
     * Set by bindState and invoked on each debounced tap of the info view.
     */
    private var onInfoCLickAction:  (() -> Unit)? = null
    private var termsClick: (() -> Unit)? = null
    private val info: View

    init {
        val view = LayoutInflater.from(context)
            .inflate(UiR.layout.family_promo_view, this, true)

        button = view.findViewById(UiR.id.invite_button)
        terms = view.findViewById(UiR.id.family_promo_terms_text)

        // A link movement method is needed for the terms TextView to deliver taps to its
        // ClickableSpan.
        terms.let { t -> t.movementMethod = LinkMovementMethod.getInstance() }

        info = view.findViewById(UiR.id.family_promo_info)

        info.setOnDebouncedClickListener { onInfoCLickAction?.invoke() }
        initTermsOfUse()
    }

    private fun initTermsOfUse() {
        val termsOfUse = context.getString(R.string.family_card_terms_of_use)
        val termsOfUseClickable = context.getString(R.string.family_card_terms_of_use_clickable_part)
        // The clickable part must be a substring of the full terms text, or start becomes -1 and
        // setSpan fails. A 12-character clickable part found at index 5 gives a span from 5 to 17.
        val start = termsOfUse.indexOf(termsOfUseClickable)
        val end = start + termsOfUseClickable.length

        val share = SpannableString(termsOfUse)
        share.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        share.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                termsClick?.invoke()
            }

            // Keeps the plain text style instead of the default link look
            override fun updateDrawState(ds: TextPaint) {
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        terms.text = share
    }

    override fun bindState(state: FamilyItem.PromoState) {
        button.let { btn -> btn.bindState(state.bigButtState) }
        onInfoCLickAction = state.onInfoClick
        // The wrapper calls onTermClick on the captured state at tap time, and each bind replaces
        // it with one for the new state.
        termsClick = { state.onTermClick.invoke() }
    }

}
