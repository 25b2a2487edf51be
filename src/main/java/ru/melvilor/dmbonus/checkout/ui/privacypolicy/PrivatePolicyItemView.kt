/*
 * Shows a policy line in which chosen phrases are clickable links, with an optional divider below.
 * The constructor inflates the layout and enables link movement on the text. bindState stores the
 * click callback and builds a SpannableString from the enum type. For each clickable part, it adds
 * a ClickableSpan, plus a colour span if the type gives a colour. Each span reports that part's
 * type string to the stored callback.
 */
package ru.melvilor.dmbonus.checkout.ui.privacypolicy

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItem.PrivacyPolicyType as PrivatePolicyType
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.zoo.R

class PrivatePolicyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PrivatePolicyItem.View {

    private val text: TextView
    private val divider: View

    /**
     * The span lambdas read this field when clicked, not when they are created. So a later
     * bindState changes which callback existing spans reach.
     */
    private var onClickAction: ((type: String) -> Unit)? = null

    init {
        val view = inflate(context, R.layout.item_private_policy, this)
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        text = view.findViewById(R.id.private_policy_text)
        divider = view.findViewById(R.id.private_policy_divider)
        // Without LinkMovementMethod, a TextView does not route touches to ClickableSpan, so the
        // links would not respond.
        text.movementMethod = LinkMovementMethod.getInstance()
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
    }

    private fun createClickableSpan(action: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {

            override fun onClick(widget: View) {
                action.invoke()
            }

            /**
             * Skipping super keeps the platform's default link colour and underline off. The only
             * colour comes from the optional ForegroundColorSpan.
             */
            override fun updateDrawState(ds: TextPaint) {
                // no call super
            }
        }
    }

    private fun setClickableSpans(spannable: SpannableString, type: PrivatePolicyType) {
        val text = context.getText(type.text)
        // A null colour resource leaves the part clickable but in the surrounding text colour.
        val color: Int? = type.clickableColor?.let { ContextCompat.getColor(context, it) }
        type.clickableParts.forEach { (partTextRes, partType) ->
            val origSpanText = context.getText(partTextRes) as String

            val indexStart = text.indexOf(origSpanText)

            spannable.setSpan(
                createClickableSpan { onClickAction?.invoke(partType) },
                indexStart,
                indexStart + origSpanText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            color?.let {
                spannable.setSpan(
                    ForegroundColorSpan(it),
                    indexStart,
                    indexStart + origSpanText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    private fun setSpans(type: PrivatePolicyType): SpannableString {
        val text = context.getText(type.text)
        val stringSpan = SpannableString(text)
        // The when is exhaustive over a single enum value, so adding a PrivacyPolicyType value
        // requires a new branch here.
        return when (type) {
            PrivatePolicyType.SALES_RULES_AND_PRIVACY -> {
                setClickableSpans(stringSpan, type)
                stringSpan
            }
        }
    }

    override fun bindState(state: PrivatePolicyItem.State) {
        setPaddingOrSkip(state.paddings)
        divider.isVisible = state.needDivider

        onClickAction = state.onClick
        text.text = setSpans(state.privatePolicyType)
    }
}
