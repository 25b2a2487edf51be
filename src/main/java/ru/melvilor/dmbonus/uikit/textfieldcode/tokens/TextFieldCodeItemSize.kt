package ru.melvilor.dmbonus.uikit.textfieldcode.tokens

import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 *   дополнение к существующим вариантам размеров TextFieldItemSize для поля ввода кода
 */
object TextFieldCodeItemSize {

    /**
     * Размер текстового поля. Для каждого размера задаются высота и отступы
     */
    open class ExactSize(
        height: Int,
        topPadding: Int,
        bottomPadding: Int,
        boxCollapsedPaddingTop: Int,
        iconTopMargin: Int,
        isHintEnabled: Boolean
    ) : TextFieldItemSize.ExactSize(
        height, topPadding, bottomPadding, boxCollapsedPaddingTop, iconTopMargin, isHintEnabled
    ) {
        /**
         * Large gives a 60dp-tall field with 12dp top and bottom padding, leaving 36dp for
         * content. The hint is turned off for code entry.
         */
        object Large : ExactSize(
            height = DimensionUtils.dpToPx(60),
            topPadding = DimensionUtils.dpToPx(12f),
            bottomPadding = DimensionUtils.dpToPx(12f),
            boxCollapsedPaddingTop = DimensionUtils.dpToPx(12f),
            iconTopMargin = DimensionUtils.dpToPx(10),
            isHintEnabled = false
        )
    }

}
