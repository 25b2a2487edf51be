/*
 * Builds a colored SpannedString by swapping %name% markers in a string for each placeholder's
 * value and tinting the inserted text.
 */
package ru.melvilor.dmbonus.utils.domain

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

object PlaceholderSpanner {

    class Placeholder(val name: String, val value: String, @ColorInt val color: Int)

    /**
     * Should be used to format texts with placeholders: %placeholder%
     */
    fun String?.formatWithPlaceholders(placeholders: ArrayList<Placeholder>?): SpannedString {
        val builder = SpannableStringBuilder()
        /**
         * A null receiver gives an empty result.
         */
        this?.let {
            builder.append(it)
        }

        if (!placeholders.isNullOrEmpty()) {
            // Only the first match of each name is replaced; e.g. "Pay %sum%" with sum="10"
            // becomes "Pay 10" with a span from 4 to 6.
            placeholders.forEach { placeholder ->
                Regex("%${placeholder.name}%").find(builder)?.range?.let { range ->
                    builder.replace(range.first, range.last + 1, placeholder.value)
                    builder.setSpan(
                        ForegroundColorSpan(placeholder.color),
                        range.first, range.first + placeholder.value.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }

        return SpannedString(builder)
    }
}
