/*
 * Builds an immutable span string from four resource strings and the secondary colour. The local
 * helper appends each list line with a bullet span and a sized gap. The link text then gets a
 * click span and a colour span.
 */
package ru.melvilor.dmbonus.favoritescategories.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.utils.span.marker.CircleBulletSpan
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds a bulleted list of the bonus terms followed by a clickable link to the full terms.
 */
fun buildBonusText(
    resManager: ResourceProvider,
    bonusAmount: Int,
    expiredAmount: Int,
    onLinkClick: () -> Unit
): SpannedString {

    val accrueText =
        resManager.getString2(R.string.favorites_categories_accrue_bonuses)
    val fetchFormat =
        resManager.getString2(R.string.favorites_categories_fetch_bonuses_format)
    val expiredFormat =
        resManager.getString2(R.string.favorites_categories_expired_bonuses_format)
    val linkText =
        resManager.getString2(R.string.favorites_categories_full_terms)
    val color =
        ContextCompat.getColor(resManager.context, ru.melvilor.dmbonus.zoo.R.color.secondary)

    // The bonus amount is turned into a BigDecimal and run through PriceFormatter before it goes
    // into the format. The expired amount is passed to its format unchanged.
    val amountText = fetchFormat.format(PriceFormatter.formatPriceDecimal(BigDecimal(bonusAmount)))
    val expiredText = expiredFormat.format(expiredAmount)

    val stringBuilder = SpannableStringBuilder()

    // This local function shares the one builder, so the call order below is the order of the
    // lines. Each call appends one line, puts the bullet on it and then adds a gap.
    fun appendLineWithBullet(line: String, lineGap: Int) {
        val bullet =
            CircleBulletSpan(
                CircleBulletSpan.BULLET_DIAMETER,
                CircleBulletSpan.BULLET_GAP,
                Color.BLACK,
            )
        // The start offset is taken before the append, so the bullet span covers exactly the new
        // line and not the earlier text.
        val bulletPosition = stringBuilder.length
        stringBuilder.append(line)
        // INCLUSIVE_EXCLUSIVE means text later inserted at the line's start would take the bullet,
        // but text after its end would not.
        stringBuilder.setSpan(
            bullet,
            bulletPosition,
            stringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.appendSizedLine(lineGap)
    }

    appendLineWithBullet(accrueText, 4)
    appendLineWithBullet(amountText, 4)
    // The third line uses a gap of 16 instead of 4, which leaves more space between the bullet
    // list and the link.
    appendLineWithBullet(expiredText, 16)

    val colorSpan  = ForegroundColorSpan(color)
    // colorStart and linkStart both hold the length before the link text is appended, so the click
    // and colour spans cover the same range.
    val colorStart = stringBuilder.length
    val linkClickSpan =
        SpannableUtils.LinkClickSpan(onLinkClick)
    val linkStart = stringBuilder.length
    stringBuilder.append(linkText)
    stringBuilder.setSpan(
        linkClickSpan,
        linkStart,
        stringBuilder.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    stringBuilder.setSpan(
        colorSpan,
        colorStart,
        stringBuilder.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // Wrapping the builder in a SpannedString gives back an immutable copy, so later edits to the
    // builder cannot change it.
    return SpannedString(stringBuilder)
}
