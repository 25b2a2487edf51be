/*
 * Shows a family invitation card with accept and reject buttons, a title and a terms line in which
 * one substring is coloured and tappable. The init block inflates the layout, looks up the child
 * views and builds the terms span once. bindState then pushes the button states, the title and the
 * terms callback. Because the span reads the callback only at tap time, each bind can swap it
 * without rebuilding the text, and taps before the first bind do nothing.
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
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

internal class FamilyNewInvitationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    FamilyItem.View<FamilyItem.NewInvitationState> {

    private val positiveButton: ButtonItemView
    private val negativeButton: ButtonItemView
    private val title: TextView
    private val terms: TextView
    private var negativeButtonClickAction: (() -> Unit)? = null
    /**
     * Stored by bindState and read by the span on every tap; it stays null until the first bind.
     */
    private var termsClick: (() -> Unit)? = null

    init {
        // With attachToRoot true the layout's views are added under this ConstraintLayout and the
        // returned view is this layout, so the lookups below search its children.
        val view = LayoutInflater.from(context)
            .inflate(UiR.layout.family_new_invitation_view, this, true)

        positiveButton = view.findViewById(UiR.id.family_new_invitation_accept)
        negativeButton = view.findViewById(UiR.id.family_new_invitation_reject)
        title = view.findViewById(UiR.id.family_new_invitation_title)
        terms = view.findViewById(UiR.id.family_new_invitation_terms)

        // A TextView sends taps to a ClickableSpan only when it has a link movement method, so
        // without this line the terms link would not respond.
        terms.movementMethod = LinkMovementMethod.getInstance()

        negativeButton.let { btn -> btn.setOnClickListener { this.negativeButtonClickAction?.invoke() } }

        initTerms()
    }

    private fun initTerms() {
        val termsOfUse = context.getString(R.string.family_card_terms_of_use)
        val termsOfUseClickable = context.getString(R.string.family_card_terms_of_use_clickable_part)
        // The clickable string must occur inside the full text; otherwise indexOf returns -1 and
        // setSpan rejects the negative start. For a 30-character text whose last 10 characters are
        // the clickable part, start is 20 and end is 30.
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

    override fun bindState(state: FamilyItem.NewInvitationState) {
        positiveButton.bindState(state.acceptButtonState)
        negativeButton.bindState(state.rejectButtonState)
        // The state's name fills the format argument of the title string resource.
        title.text = context.getString(R.string.family_info_new_invitation_title, state.name)
        termsClick = state.onTermClick
    }

}
