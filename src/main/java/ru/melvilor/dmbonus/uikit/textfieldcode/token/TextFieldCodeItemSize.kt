/*
 * Defines the large size preset for the code text field, reusing the text field's ExactSize with
 * dp dimensions converted to pixels and the hint disabled.
 */
package ru.melvilor.dmbonus.uikit.textfieldcode.token

import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.toPx

object TextFieldCodeItemSize {
    open class ExactSize(height: Int, topPadding: Int, bottomPadding: Int, boxCollapsedPaddingTop: Int, iconTopMargin: Int, isHintEnabled: Boolean) : TextFieldItemSize.ExactSize(height, topPadding, bottomPadding, boxCollapsedPaddingTop, iconTopMargin, isHintEnabled){
        /**
         * Pixel values are computed once, when this object is first accessed.
         */
        object Large : ExactSize(height = Dp(60f).toPx(), topPadding = Dp(12f).toPx(), bottomPadding = Dp(12f).toPx(), boxCollapsedPaddingTop = Dp(12f).toPx(), iconTopMargin = Dp(10f).toPx(), isHintEnabled = false)
    }
}
