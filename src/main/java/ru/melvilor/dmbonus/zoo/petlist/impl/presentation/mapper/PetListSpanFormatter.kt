/*
 * Builds styled rich text by appending segments to a caller-owned SpannableStringBuilder, each
 * segment carrying its own text appearance and colour spans. The regular and bold variants both
 * route through appendStyled, which needs the Context to resolve style and colour resources. The
 * order of calls sets the order of the segments in the builder.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class PetListSpanFormatter(
    private val context: Context,
    val resManager: ResourceProvider
) {

    companion object {
        /**
         * Ten dp converted to pixels once, when the companion object is first loaded.
         */
        val DIVIDER_WIDTH = DimensionUtils.toPx(10.dp)
    }

    fun appendRegular(sb: SpannableStringBuilder, text: String) {
        appendStyled(sb, text, R.style.Regular_100, ColorValue.Res(R.color.base_dark))
    }

    /**
     * Spans are set on a separate SpannableString covering 0 until text.length before it is
     * appended, so they style only this segment and not text already in sb.
     */
    private fun appendStyled(sb: SpannableStringBuilder, text: String, @StyleRes textStyle: Int, textColor: ColorValue.Res) {
        val spannableText = SpannableString(text)
        spannableText.setSpan(TextAppearanceSpan(context, textStyle), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ForegroundColorSpan(textColor.getColor(context)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(spannableText)
    }

    fun appendBold(sb: SpannableStringBuilder, text: String) {
        val span = StyleSpan(Typeface.BOLD)
        val startSpan = sb.length
        appendStyled(sb, text, R.style.Bold_135B, ColorValue.Res(R.color.base_dark))
        // startSpan is read before appending, so the extra bold span covers just the new segment;
        // INCLUSIVE_EXCLUSIVE means text later inserted at its start is bold too, while text added
        // after its end is not.
        sb.setSpan(span, startSpan, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
