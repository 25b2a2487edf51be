package ru.melvilor.dmbonus.model.commons

import fg.b_2

/**
 * Renaming a constant breaks parcelled PaymentMethod instances, which store the name.
 */
enum class PaymentType(val value: String) {
    @b_2("cash")
    CASH("cash"),

    @b_2("bonus")
    BONUS("bonus"),

    @b_2("card_online")
    CARD_ONLINE("card_online"),

    @b_2("loyalty")
    LOYALTY("loyalty"),

    @b_2("card")
    CARD("card")
}
