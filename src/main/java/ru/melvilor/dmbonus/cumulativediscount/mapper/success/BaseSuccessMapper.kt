/*
 * Shared base for mappers that turn cumulative discount data into success-state text and brand-tap
 * handling. Subclasses implement applyBrand, which reads the mutable fields set from outside and
 * forwards to one of the two callback fields. The callbacks start as no-op objects, so applyBrand
 * can run before a caller assigns real handlers. buildDescription and buildTemplateText read
 * strings and colors through the injected resource provider.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper.success

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.domain.PlaceholderSpanner
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

abstract class BaseSuccessMapper(
    val resManager: ResourceProvider,
    val templateTextParser: PlaceholderSpanner,
) {

    var viewDimension: ViewDimension? = null
    /**
     * Read by subclasses in applyBrand; while it is null, StartedParticipatingMapper treats every
     * brand as not started.
     */
    var cumulativeDiscountData: CumulativeDiscountData? = null

    var startedParticipatingAction: (String, Boolean) -> Unit = NoOpStringBoolCallback()
    var participatingAction: (String, String, Boolean, Int?) -> Unit = NoOpStringStringBoolIntCallback()

    open fun buildDescription(isParticipating: Boolean): SpannedString {
        val result = SpannableStringBuilder()
        result.append(resManager.getString(R.string.cumulative_discount_description))
        result.append(" ")

        val color = ForegroundColorSpan(
            ContextCompat.getColor(
                resManager.context,
                R.color.primary
            )
        )
        // The span start is taken after the description and its trailing space, so only the
        // postfix is colored: a 10-character description gives from = 11.
        val from = result.length
        val text = resManager.getString(
            when (isParticipating) {
                true -> R.string.cumulative_discount_description_postfix_participating
                else -> R.string.cumulative_discount_description_postfix_no_participating
            }
        )

        result.append(text)
        result.setSpan(color, from, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Copied into an immutable SpannedString, so callers get text whose spans can no longer
        // change.
        return SpannedString(result)
    }

    abstract fun applyBrand(brand: CumulativeDiscountData.Brand)

    fun buildTemplateText(param: CumulativeDiscountData.TextTemplatesParam): PlaceholderSpanner.Placeholder {
        // The placeholder keeps the parameter's name and value; colored parameters get nice_normal
        // and the others get base_dark.
        return PlaceholderSpanner.Placeholder(
            param.name,
            param.value,
            ContextCompat.getColor(
                resManager.context,
                if (param.colored) R.color.nice_normal else R.color.base_dark,
            ),
        )
    }

    companion object {

        // A level counts only when both its discount and its purchase threshold are set
        @JvmStatic
        fun isValidLevel(discountLevel: CumulativeDiscountData.DiscountLevel): Boolean {
            return discountLevel.levelDiscount != 0 &&
                discountLevel.purchaseLevelAmount != 0
        }

    }

}
