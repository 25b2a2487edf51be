package ru.melvilor.dmbonus.mainpage.mapper.upgrade_delivery

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DensityLineHeightSpan
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Маппер текстовых частей блока Продления доставки.
 *
 * Тут лежат заголовки блока и хелперы аппендинга [android.text.Spanned]-а.
 */
class UpgradeDeliveryTextMapper(
    val resManager: ResourceProvider,
) {

    companion object {

        /**
         * Size taken in pixels; 200 dp becomes 200 times the display density.
         */
        val MAP_WIDTH_PX = 200.dp.px
    }

    /* Заголовок для блока с обычной доставкой */
    val commonTitle = resManager.getString(R.string.upgrade_delivery_common_title)

    /* Заголовок для блока с быстрой доставкой */
    val expressTitle = resManager.getString(R.string.upgrade_delivery_express_title)

    /* 1 строка */
    val commonPathTitle =  resManager.getString(R.string.upgrade_delivery_common_path_1_1)

    /**
     * Аппендим сообщение [text] с маленьким шрифтом (16dp) в этот билдер.
     */
    fun SpannableStringBuilder.appendSmallText(text: String) {
        val builder = this
        val prefix = SpannableString(text)
        // The true flag makes 16 a dip value rather than raw pixels. The span covers the whole
        // text with EXCLUSIVE_EXCLUSIVE, so text appended later does not inherit the size.
        prefix.setSpan(
            AbsoluteSizeSpan(16, true),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(prefix)
    }

    /**
     * Аппендим в этот билдер спэйсер с высотой [spacing].
     */
    fun SpannableStringBuilder.appendSpacer(spacing: Dp) {
        val builder = this
        // The spacer sits on its own line: a newline, a single space whose line height is set by
        // the span, then another newline. Without the newlines the height would apply to the
        // neighbouring text's line.
        builder.append('\n')
        val prefix = SpannableString(" ")
        prefix.setSpan(
            DensityLineHeightSpan(spacing.px),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(prefix)
        builder.append('\n')
    }

    /**
     * Аппендим в этот билдер спэйсер высотой 4dp.
     */
    fun SpannableStringBuilder.appendDefaultSpacer() = appendSpacer(4.dp)

    /**
     * Аппендим UI-элемент с жирным текстом [boldText] в этот билдер.
     */
    fun SpannableStringBuilder.appendBoldText(boldText: String) {
        val builder = this
        val boldSpan = StyleSpan(Typeface.BOLD)
        // Captured before appending so that the bold span covers only the new text.
        val startIndex = builder.length
        val prefix = SpannableString(boldText)
        prefix.setSpan(
            AbsoluteSizeSpan(18, true),
            0,
            boldText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(prefix)
        // Bold is set on the builder, size on the piece. INCLUSIVE_EXCLUSIVE keeps text appended
        // after this point from turning bold.
        builder.setSpan(boldSpan, startIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
