/*
 * Shows the family promo card: one invite button, an info control and a terms line whose linked
 * part is colored and tappable. The constructor inflates the layout, wires the info tap and styles
 * the terms text once. bindState then sets the button state and stores the info and terms
 * callbacks, which the listeners read at tap time. Before bindState runs, both taps do nothing.
 */
package ru.melvilor.dmbonus.ui.family

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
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
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R as baseR

class FamilyPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), FamilyItem.View<FamilyItem.PromoState> {

    private val button: ButtonItemView
    private val terms: TextView
    private val info: View

    private var onInfoCLickAction: (() -> Unit)? = null
    private var termsClick: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.family_promo_view, this, true)
        button = view.findViewById(R.id.invite_button)
        terms = view.findViewById(R.id.family_promo_terms_text)
        // Needed so the ClickableSpan set in initTermsOfUse receives taps.
        terms.movementMethod = LinkMovementMethod.getInstance()
        info = view.findViewById(R.id.family_promo_info)
        // The action is looked up on each tap, so whatever bindState stored most recently is the
        // one called.
        info.setOnClick { onInfoCLickAction?.invoke() }
        initTermsOfUse()
    }

    private fun initTermsOfUse() {
        val text = context.getString(baseR.string.family_card_terms_of_use)
        val search = context.getString(baseR.string.family_card_terms_of_use_clickable_part)
        // The clickable part has to be a substring of the terms text so the span range stays
        // inside it; a part of length 8 found at index 30 spans 30 to 38.
        val start = text.indexOf(search)
        val end = start + search.length

        // Puts the range before the span and fixes the flags; three-argument calls below resolve
        // here rather than to the four-argument member.
        fun SpannableString.setSpan(from: Int, to: Int, span: Any) =
            setSpan(span, from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Colors the clickable part of the terms text and opens the terms on tap
        with(terms) {
            SpannableString(text)
                .apply {
                    setSpan(
                        start,
                        end,
                        ForegroundColorSpan(
                            ContextCompat.getColor(this@FamilyPromoView.context, baseR.color.primary)
                        )
                    )
                    setSpan(
                        start,
                        end,
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                termsClick?.invoke()
                            }

                            // Keeps the text free of the default link styling
                            override fun updateDrawState(ds: TextPaint) = Unit
                        }
                    )
                }
                .let(::setText)
        }
    }

    override fun bindState(state: FamilyItem.PromoState) {
        button.bindState(state.bigButtState)
        onInfoCLickAction = state.onInfoClick
        // Wrapped in a lambda over the bound state, so each tap calls onTermClick of the most
        // recent bind.
        termsClick = { state.onTermClick.invoke() }
    }
}
