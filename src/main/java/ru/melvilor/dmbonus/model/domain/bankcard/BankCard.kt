/*
 * Pairs a card binding id with its masked number and bank type.
 */
package ru.melvilor.dmbonus.model.domain.bankcard

data class BankCard(
        val bindingId: String,
        val maskedCardNumber: String,
        val bankType: BankType
)
