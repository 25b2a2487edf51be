/*
 * Holds the option enums and text constants for the short discount label.
 */
package ru.melvilor.dmbonus.uikit.compose.labeldiscountshort

object DmLabelDiscountShortDefaults {
    enum class Fill {
        Focus, FocusOutlined
    }

    enum class Size {
        Small, Medium
    }

    const val PERCENT = "%"

    const val COMPONENT_NAME = "DmLabelDiscountShort"
    const val VERSION = "1.4"
}
