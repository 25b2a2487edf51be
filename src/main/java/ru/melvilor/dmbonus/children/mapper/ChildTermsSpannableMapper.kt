/*
 * Appends a terms section to a shared SpannableStringBuilder: a bold header, then one bulleted
 * paragraph per term resource, with spacing lines between the parts. The context, cornerRadius and
 * resManager used here come from BaseResourceMapper. Each call adds text at the builder's current
 * end, so several sections can be chained in order.
 */
package ru.melvilor.dmbonus.children.mapper

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.cabinet.common.mapper.terms.BaseResourceMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.zoo.R

class ChildTermsSpannableMapper(
    context: Context,
    val termsResManager: ResourceProvider
) : BaseResourceMapper(
    context,
    termsResManager,
) {

    fun appendTermsText(
        builder: SpannableStringBuilder,
        textResId: Int,
        termIds: List<Int>,
        spaceAfterHeader: Int,
        spaceAfterContent: Int,
    ) {
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The start is captured before appending, so the bold span covers only this header and not
        // earlier text. Because the span is INCLUSIVE_EXCLUSIVE, text appended at its end is not
        // bolded.
        val tStart = builder.length
        val basicString = termsResManager.getString(textResId)
        val spannableString = SpannableString(basicString)
        spannableString.setSpan(
            TextAppearanceSpan(
                context,
                R.style.Bold_135B_BaseDark
            ), 0, basicString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spannableString)
        builder.setSpan(boldSpan, tStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        appendSizedLine(builder, spaceAfterHeader)
        // Every term string gets the regular text style over its whole length before the bullet
        // spans are added.
        termIds.map { termId ->
            val string = termsResManager.getString(termId)
            SpannableString(string).apply {
                setSpan(
                    TextAppearanceSpan(
                        context,
                        R.style.Regular_100_BaseDark
                    ), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }.forEachIndexed { index, string ->
            string.setSpan(
                BulletSpan(
                    cornerRadius,
                    ContextCompat.getColor(resManager.context, R.color.colorTransparent)
                ),
                0,
                string.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Both spans are BulletSpans with cornerRadius as the gap width. Their leading margins
            // add up, so the transparent one pushes the visible dark bullet further in.
            string.setSpan(
                BulletSpan(
                    cornerRadius,
                    ContextCompat.getColor(resManager.context, R.color.base_dark)
                ),
                0,
                string.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(string)
            // The 8-unit gap goes only between terms. For example, three terms get two gaps, then
            // spaceAfterContent. An empty list gives just the header and the two spacing lines.
            if (index + 1 < termIds.size) {
                appendSizedLine(builder, 8)
            }
        }
        appendSizedLine(builder, spaceAfterContent)
    }

}
