/*
 * Shows an invitation to join a family: two buttons, a title built from the inviter's name, and a
 * terms line whose linked part is colored and tappable. The constructor inflates the layout, finds
 * the children and styles the terms text once. bindState then pushes the button states, fills the
 * title and stores the terms callback, which the span reads on each tap. Until bindState runs,
 * tapping the linked part does nothing.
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
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R as baseR

class FamilyNewInvitationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), FamilyItem.View<FamilyItem.NewInvitationState> {

    private val positiveButton: ButtonItemView
    private val negativeButton: ButtonItemView
    private val title: TextView
    private val terms: TextView

    private var negativeButtonClickAction: (() -> Unit)? = null
    private var termsClick: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.family_new_invitation_view, this, true)
        positiveButton = view.findViewById(R.id.family_new_invitation_accept)
        negativeButton = view.findViewById(R.id.family_new_invitation_reject)
        title = view.findViewById(R.id.family_new_invitation_title)
        terms = view.findViewById(R.id.family_new_invitation_terms)
        // Without this movement method the ClickableSpan set in initTerms gets no touch events.
        terms.movementMethod = LinkMovementMethod.getInstance()
        // The action is read at click time, so assigning it later takes effect without setting the
        // listener again.
        negativeButton.setOnClickListener { negativeButtonClickAction?.invoke() }
        initTerms()
    }

    private fun initTerms() {
        val text = context.getString(baseR.string.family_card_terms_of_use)
        val search = context.getString(baseR.string.family_card_terms_of_use_clickable_part)
        // The clickable part must occur inside the full terms string so that start and end fall
        // within it; a 40-character text holding an 8-character part at index 30 gives the range
        // 30 to 38.
        val start: Int = text.indexOf(search)
        val end = start + search.length

        // Local helper that takes the range first and always uses SPAN_INCLUSIVE_INCLUSIVE; the
        // member setSpan needs four arguments, so the three-argument calls below resolve to this
        // helper.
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
                            ContextCompat.getColor(this@FamilyNewInvitationView.context, baseR.color.primary)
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

    override fun bindState(state: FamilyItem.NewInvitationState) {
        positiveButton.bindState(state.acceptButtonState)
        negativeButton.bindState(state.rejectButtonState)
        // The title resource is formatted with state.name as its argument.
        title.text = context.getString(baseR.string.family_info_new_invitation_title, state.name)
        // Only stored here, because the span looks the callback up on each tap; a later bind
        // replaces the previous one.
        termsClick = state.onTermClick
    }
}
