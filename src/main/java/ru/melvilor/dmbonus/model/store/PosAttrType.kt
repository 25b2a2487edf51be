/*
 * The four attribute kinds that PosAttrsFilter uses as its map keys.
 */
package ru.melvilor.dmbonus.model.store

enum class PosAttrType {
    FITTING,
    PARTIAL_CHECKOUT,
    RETURN,
    CARD_PAY
}
