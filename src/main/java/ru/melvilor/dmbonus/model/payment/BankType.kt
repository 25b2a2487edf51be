/*
 * Card networks and banks a card can be tagged with, plus UNKNOWN.
 */
package ru.melvilor.dmbonus.model.payment

enum class BankType {
    VISA,
    MASTERCARD,
    MAESTRO,
    MIR,
    JCB,
    AMEX,
    ALPHA,
    GAZPROM,
    POCHTA,
    RAIFAIZEN,
    SBER,
    SELHOZ,
    SOVKOM,
    TINKOFF,
    VTB,
    UNKNOWN
}
