/*
 * Turns a bank card DTO into a domain BankCard, keeping its binding id and masked number and
 * mapping the payment system name to a BankType.
 */
package ru.melvilor.dmbonus.model.converter.bankcard

import ru.melvilor.dmbonus.model.domain.bankcard.BankCard
import ru.melvilor.dmbonus.model.domain.bankcard.BankType
import ru.melvilor.dmbonus.model.transport.bankcard.BankCardDTO
import java.util.Locale

class BankCardConverter {

    private fun parseBankType(bankCardDTO: BankCardDTO): BankType {
        // Matching ignores case through a US-locale lowercase, so "VISA" and "Visa" both give
        // VISA; any name not listed falls to UNKNOWN rather than failing.
        return when (bankCardDTO.paymentSystem.lowercase(Locale.US)) {
            "alfa" -> BankType.ALPHA
            "amex" -> BankType.AMEX
            "gazprom" -> BankType.GAZPROM
            "jcb" -> BankType.JCB
            "maestro" -> BankType.MAESTRO
            "mastercard" -> BankType.MASTERCARD
            "mir" -> BankType.MIR
            "otkrytie" -> BankType.OTKRYTIE
            "pochta" -> BankType.POCHTA
            "raifaizen" -> BankType.RAIFAIZEN
            "rosbank" -> BankType.ROSBANK
            "selhoz" -> BankType.SELHOZ
            "sber" -> BankType.SBER
            "sovkom" -> BankType.SOVKOM
            "tinkoff" -> BankType.TINKOFF
            "visa" -> BankType.VISA
            "vtb" -> BankType.VTB
            else -> BankType.UNKNOWN
        }
    }

    /**
     * bindingId and maskedCard are passed through as given, with no checks.
     */
    fun fromDTO(bankCardDTO: BankCardDTO): BankCard = BankCard(
        bankCardDTO.bindingId,
        bankCardDTO.maskedCard,
        parseBankType(bankCardDTO)
    )
}
