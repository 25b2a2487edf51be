/*
 * Pairs a normal and an error background drawable for each text field fill style, so a consumer
 * can switch between them by error state. Each style is a singleton object of the sealed class.
 */
package ru.melvilor.dmbonus.uikit.textfield.tokens

import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.uikit.R

sealed class TextFieldItemFill(
    @DrawableRes val defaultBackground: Int,
    @DrawableRes val errorBackground: Int
) {
    object AdditionalOutlined : TextFieldItemFill(
        defaultBackground = R.drawable.uikit_input_background_additional_outlined,
        errorBackground = R.drawable.uikit_input_background_additional_outlined_error
    )
    /**
     * The error background here is the same drawable that SpecialOutlined uses for its error
     * state; only the normal background differs.
     */
    object SpecialLight : TextFieldItemFill(
        defaultBackground = R.drawable.uikit_input_background_special_light,
        errorBackground = R.drawable.uikit_input_background_special_outlined_error
    )
    object SpecialOutlined : TextFieldItemFill(
        defaultBackground = R.drawable.uikit_input_background_special_outlined,
        errorBackground = R.drawable.uikit_input_background_special_outlined_error
    )
}
