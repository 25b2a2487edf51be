/*
 * Holds the label's component name, version string and four visual types.
 */
package ru.melvilor.dmbonus.uikit.compose.labelround

object DmLabelRoundDefaults {

    const val COMPONENT_NAME = "DmLabelRound"

    const val VERSION = "1.1"

    enum class Type {
        Number, New, Exclusive, Promo
    }
}
