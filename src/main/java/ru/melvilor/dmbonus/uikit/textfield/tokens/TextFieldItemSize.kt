/*
 * Describes how text fields are sized and padded, as a sealed set of size tokens whose pixel
 * values are converted from dp through DimensionUtils.dpToPx when each object or instance is
 * created. ExactSize gives a fixed-height, single-line field centred vertically, with three ready
 * presets and a copy for variants. CustomSize instead wraps its content, aligns text to the top
 * and allows several lines, with a minimum height that grows with the requested line count.
 */
package ru.melvilor.dmbonus.uikit.textfield.tokens

import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.DimensionUtils

sealed class TextFieldItemSize(
    val topPadding: Int,
    val bottomPadding: Int,
    val boxCollapsedPaddingTop: Int,
    val iconTopMargin: Int,
    val isHintEnabled: Boolean,
    val height: Int,
    val gravity: Int,
    val minLines: Int,
    val minHeight: Int,
    val isSingleLine: Boolean,
) {
    companion object {
        /**
         * Space kept above the text for the hint line; it is added to the top padding only in
         * sizes that have isHintEnabled set to true.
         */
        const val HINT_LINE_HEIGHT_DP = 14
    }

    /**
     * Fixes gravity, minLines, minHeight and isSingleLine for every fixed-height size, so only the
     * height, the paddings, the icon margin and the hint flag vary between instances.
     */
    open class ExactSize(
        height: Int,
        topPadding: Int,
        bottomPadding: Int,
        boxCollapsedPaddingTop: Int,
        iconTopMargin: Int,
        isHintEnabled: Boolean
    ) : TextFieldItemSize(
        height = height,
        gravity = Gravity.CENTER_VERTICAL,
        minLines = 0,
        topPadding = topPadding,
        bottomPadding = bottomPadding,
        boxCollapsedPaddingTop = boxCollapsedPaddingTop,
        iconTopMargin = iconTopMargin,
        isHintEnabled = isHintEnabled,
        minHeight = 0,
        isSingleLine = true
    ) {
        /**
         * Only preset that shows a hint: its top padding is HINT_LINE_HEIGHT_DP plus 12 dp, giving
         * 26 dp in pixels, so the text sits below the hint.
         */
        object Large : ExactSize(
            height = DimensionUtils.dpToPx(60.dp),
            topPadding = DimensionUtils.dpToPx(HINT_LINE_HEIGHT_DP.dp) + DimensionUtils.dpToPx(12.dp),
            bottomPadding = DimensionUtils.dpToPx(12.dp),
            boxCollapsedPaddingTop = DimensionUtils.dpToPx(12.dp),
            iconTopMargin = DimensionUtils.dpToPx(10.dp),
            isHintEnabled = true
        )

        object Medium : ExactSize(
            height = DimensionUtils.dpToPx(52.dp),
            topPadding = DimensionUtils.dpToPx(14.dp),
            bottomPadding = DimensionUtils.dpToPx(14.dp),
            boxCollapsedPaddingTop = 0,
            iconTopMargin = 0,
            isHintEnabled = false
        )

        object Small : ExactSize(
            height = DimensionUtils.dpToPx(40.dp),
            topPadding = DimensionUtils.dpToPx(8.dp),
            bottomPadding = DimensionUtils.dpToPx(8.dp),
            boxCollapsedPaddingTop = 0,
            iconTopMargin = 0,
            isHintEnabled = false
        )

        // A null argument keeps the current value.
        fun copy(
            height: Int? = null,
            topPadding: Int? = null,
            bottomPadding: Int? = null,
            boxCollapsedPaddingTop: Int? = null,
            iconTopMargin: Int? = null,
            isHintEnabled: Boolean? = null
        ): ExactSize = ExactSize(
            height = height ?: this.height,
            topPadding = topPadding ?: this.topPadding,
            bottomPadding = bottomPadding ?: this.bottomPadding,
            boxCollapsedPaddingTop = boxCollapsedPaddingTop ?: this.boxCollapsedPaddingTop,
            iconTopMargin = iconTopMargin ?: this.iconTopMargin,
            isHintEnabled = isHintEnabled ?: this.isHintEnabled
        )
    }

    /**
     * Minimum height is 44 dp plus 20 dp per line, each term converted separately. With the
     * default minLines of 2, that is 44 dp plus 40 dp, giving 84 dp in pixels. Height is
     * WRAP_CONTENT, so the field can grow beyond this.
     */
    class CustomSize(minLines: Int = 2) : TextFieldItemSize(
        height = ViewGroup.LayoutParams.WRAP_CONTENT,
        gravity = Gravity.TOP,
        minLines = minLines,
        topPadding = DimensionUtils.dpToPx(HINT_LINE_HEIGHT_DP.dp) + DimensionUtils.dpToPx(14.dp),
        bottomPadding = DimensionUtils.dpToPx(12.dp),
        boxCollapsedPaddingTop = DimensionUtils.dpToPx(12.dp),
        iconTopMargin = DimensionUtils.dpToPx(10.dp),
        isHintEnabled = true,
        minHeight = DimensionUtils.dpToPx(44.dp) + DimensionUtils.dpToPx(20.dp) * minLines,
        isSingleLine = false
    ) {
        /**
         * Has no default in the base class, so code that uses it must hold a CustomSize rather
         * than a TextFieldItemSize.
         */
        val collapsedEditTextTopPadding = DimensionUtils.dpToPx(20.dp)
    }
}
