/*
 * Mapper for a user who is not yet participating. Its description always ends with the
 * not-participating postfix, and a brand tap always goes to participatingAction with the brand's
 * first valid purchase threshold.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper.success

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.utils.domain.PlaceholderSpanner
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class NotParticipatingMapper(
    private val resources: ResourceProvider,
    templateTextParser: PlaceholderSpanner,
) : BaseSuccessMapper(resources, templateTextParser) {

    /**
     * Ignores isParticipating and builds the same text as the base method, with the
     * not-participating branch fixed.
     */
    override fun buildDescription(isParticipating: Boolean): SpannedString {
        val result = SpannableStringBuilder()
        result.append(resources.getString(R.string.cumulative_discount_description))
        result.append(" ")

        val color = ForegroundColorSpan(
            ContextCompat.getColor(
                resources.context,
                R.color.primary
            )
        )
        val from = result.length
        result.append(resources.getString(R.string.cumulative_discount_description_postfix_no_participating))
        result.setSpan(color, from, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(result)
    }

    override fun applyBrand(brand: CumulativeDiscountData.Brand) {
        // The amount is null when no level has both a non-zero discount and a non-zero threshold;
        // levels with discount 0 and threshold 500, then discount 5 and threshold 1000, give 1000.
        participatingAction(
            brand.id,
            brand.title,
            brand.isZoozavr,
            brand.discountLevels.firstOrNull { isValidLevel(it) }?.purchaseLevelAmount,
        )
    }

}
