/*
 * Closed set of card type values that BankCard carries, ending with UNKNOWN.
 */
package ru.melvilor.dmbonus.model.domain.bankcard

enum class BankType {
    VISA, MASTERCARD, MAESTRO, MIR,
    JCB, AMEX,
    ALPHA, GAZPROM, OTKRYTIE, POCHTA, RAIFAIZEN, ROSBANK, SBER, SELHOZ, SOVKOM, TINKOFF, VTB,
    UNKNOWN,
}
