/*
 * Holds the glyphs placed around the number and the Size and Fill choices the label accepts.
 */
package ru.melvilor.dmbonus.uikit.compose.labeldiscount

object DmLabelDiscountDefaults {

    const val COMPONENT_NAME = "DmLabelDiscount"
    const val VERSION = "1.4"
    const val MINUS = "\u2212"
    const val PERCENT = "%"

    enum class Size { Small, Medium }
    enum class Fill { Focus, FocusOutlined, Nice, NiceOutlined }
}
