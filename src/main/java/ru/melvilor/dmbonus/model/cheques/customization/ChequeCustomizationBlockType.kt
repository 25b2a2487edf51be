/*
 * Maps block-type wire strings to enum constants. fromValue never fails: an unrecognized string
 * such as "banner" yields MAIN.
 */
package ru.melvilor.dmbonus.model.cheques.customization

enum class ChequeCustomizationBlockType(val value: String) {
    MAIN("main"),
    LOYALTY("loyalty"),
    LOYALTY_PROMO("loyalty_promo"),
    GIFT_CARD("gift_card"),
    PROMO("promo"),
    FOOTER("footer"),
    GIFT("gift"),
    ;

    companion object {
        fun fromValue(value: String): ChequeCustomizationBlockType {
            return values().find { it.value == value } ?: MAIN
        }
    }
}
