/*
 * Supplies mask pattern strings for text fields: a phone prefix and phone mask on each instance,
 * plus shared card, gift card, code and PIN masks as constants.
 */
package ru.melvilor.dmbonus.uikit.textfield.masked

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class TextFieldMaskRegex(buildConfigProvider: BuildConfigProvider) {

    val phoneCode: String
    val phoneMask: String

    init {
        phoneCode = "+7 "
        // The mask begins with the same "+7 " text held in phoneCode, so changing one needs the
        // other changed to match.
        phoneMask = "+7 [000] [000]-[00]-[00]"
    }

    companion object {
        const val DEFAULT = "[…]"
        const val MASK_CARD = "[0000] [0000] [0000] [0000]"
        const val MASK_GIFT_CARD = "[0000] [00000] [00000] [00000]"
        const val MASK_THREE_DIGIT = "[000] [000]"
        const val MASK_SMS = "[0][0][0][0]"
        const val MASK_PIN = "[0][0][0]"
    }
}
