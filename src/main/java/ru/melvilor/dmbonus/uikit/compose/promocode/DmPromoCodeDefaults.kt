/*
 * Groups the promo code component's version and name constants with its date color and fill
 * choices.
 */
package ru.melvilor.dmbonus.uikit.compose.promocode

object DmPromoCodeDefaults {
    const val VERSION = "1.1"

    const val COMPONENT_NAME = "DmPromoCode"

    enum class DateColor {
        BASE,
        FOCUS
    }

    enum class Fill {
        PRIMARY,
        BASE
    }
}
