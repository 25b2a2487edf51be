/*
 * Lists the card network and bank kinds a BankCardModel can carry in bankType, plus UNKNOWN.
 */
package ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model

enum class BankType {
    VISA,
    MASTERCARD,
    MAESTRO,
    MIR,
    JCB,
    AMEX,
    ALPHA,
    GAZPROM,
    OTKRYTIE,
    POCHTA,
    RAIFAIZEN,
    ROSBANK,
    SBER,
    SELHOZ,
    SOVKOM,
    TINKOFF,
    VTB,
    UNKNOWN
}
