/*
 * Maps integer ids 0 to 4 onto cheque type constants; fromId returns ARRIVAL_CASHBOX for any
 * unknown id instead of failing.
 */
package ru.melvilor.dmbonus.model.cheques

enum class ChequeTypeOut(val id: Int) {

    ARRIVAL_CASHBOX(0),
    RETURN_CASHBOX(1),
    ARRIVAL_PREPAID(2),
    RETURN_PREPAID(3),
    REALIZATION(4);

    companion object {
        fun fromId(id: Int): ChequeTypeOut {
            return values().firstOrNull {
                it.id == id
            } ?: ARRIVAL_CASHBOX
        }
    }
}
