/*
 * Loads the user's payment bindings from the API reached through the repository and maps them into
 * the app model, replacing null lists and fields with empty values.
 */
package ru.melvilor.dmbonus.data.paymentbindings

import java.util.Locale
import ru.melvilor.dmbonus.model.payment.BankCardModel
import ru.melvilor.dmbonus.model.payment.BankType
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.model.payment.QuickPayAccountModel
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams

class PaymentBindingsMapperLambda(private val repository: PaymentBindingsRepositoryImpl) {
    /**
     * Each call sends a new request; nothing is cached here.
     */
    suspend operator fun invoke(): PaymentBindingsModel {
        // Failures of this request are not caught here and reach the caller.
        val response = repository.usersApi.getPaymentBindings()
        // A null bindingId or maskedCard becomes an empty string. Matching ignores case through
        // Locale.ROOT lowercasing, so "MasterCard" becomes "mastercard" and maps to MASTERCARD; a
        // null or unlisted name yields UNKNOWN.
        val bankCards = response.bankCards?.map { card ->
            BankCardModel(
                card.bindingId ?: "",
                card.maskedCard ?: "",
                // Payment system name from the server mapped to a known bank type
                when ((card.paymentSystem ?: "").lowercase(Locale.ROOT)) {
                    "mastercard" -> BankType.MASTERCARD
                    "tinkoff" -> BankType.TINKOFF
                    "pochta" -> BankType.POCHTA
                    "raifaizen" -> BankType.RAIFAIZEN
                    "selhoz" -> BankType.SELHOZ
                    "sovkom" -> BankType.SOVKOM
                    "gazprom" -> BankType.GAZPROM
                    "jcb" -> BankType.JCB
                    "mir" -> BankType.MIR
                    "vtb" -> BankType.VTB
                    "alfa" -> BankType.ALPHA
                    "amex" -> BankType.AMEX
                    "sber" -> BankType.SBER
                    "visa" -> BankType.VISA
                    "maestro" -> BankType.MAESTRO
                    else -> BankType.UNKNOWN
                }
            )
        } ?: emptyList()
        // A missing list becomes empty, and each null account field becomes an empty string.
        val quickPayAccounts = response.quickPayAccounts?.map { account ->
            QuickPayAccountModel(
                account.memberId ?: "",
                account.subscriptionToken ?: "",
                account.senderBank ?: "",
                account.bankIcon ?: ""
            )
        } ?: emptyList()
        // The two limits pass through unchanged and are null when meta or the matching field is
        // absent.
        return PaymentBindingsModel(
            bankCards,
            quickPayAccounts,
            ShortPaymentsParams(response.meta?.maxBankCardItems, response.meta?.maxQuickPayItems)
        )
    }
}
