/*
 * Keys of the four store attributes that a position filter can select.
 */
package ru.melvilor.dmbonus.basket.api.model

enum class PosAttrKey {
    FITTING,
    PARTIAL_CHECKOUT,
    RETURN,
    CARD_PAY
}
