/*
 * Styles single bullet lines for the quality-assurance text and holds the indent used by its
 * circle markers. bullet gives the text a regular appearance and the primary text color, then
 * appends it to the caller's builder. Marker spans and separators are left to the caller.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance.mapper

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class QualityAssuranceTextMapper(
    val context: Context,
    val resManager: ResourceProvider
) {
    /**
     * Both spans are SPAN_EXCLUSIVE_EXCLUSIVE over the whole text, so text appended later does not
     * inherit them. The text must be non-empty, because Android rejects a zero-length span with
     * that flag.
     */
    fun bullet(builder: SpannableStringBuilder, text: String) {
        val color = ColorToken.Text.primary
        val styled = SpannableString(text).apply {
            setSpan(
                TextAppearanceSpan(context, R.style.Regular_100),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(color.getColor(context)),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        builder.append(styled)
    }

    companion object {
        /**
         * Computed once, when the companion is first used, and shared by every CircleBulletSpan
         * built in QualityAssuranceViewModel.
         */
        val bulletIndent = DimensionUtils.dpToPx(10.dp)
    }
}
