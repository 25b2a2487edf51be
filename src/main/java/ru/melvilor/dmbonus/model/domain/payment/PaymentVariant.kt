/*
 * Models each way an order can be paid as a closed hierarchy, so a `when` over it can cover every
 * case without an `else`. Online variants cover cards, quick pay, wallets and several providers
 * whose data classes carry availability and limit flags; `Offline` stands apart. `toPaymentTariff`
 * is the only behaviour, turning a variant into a `PaymentTariff` where one applies.
 */
package ru.melvilor.dmbonus.model.domain.payment

import ru.melvilor.dmbonus.model.payment.BankCardModel
import ru.melvilor.dmbonus.model.payment.PaymentTariff

sealed interface PaymentVariant {

    /**
     * Only `Mokka` yields a tariff: `MokkaFree` gives `MOKKA_FREE` and `MokkaPaid` gives
     * `MOKKA_PAID`. A null tariff, any other tariff subtype and every non-Mokka variant return
     * null.
     */
    fun toPaymentTariff(): PaymentTariff? {
        return when (this) {
            is Online.Mokka -> when (tariff) {
                is PaymentMokkaTariff.MokkaFree -> PaymentTariff.MOKKA_FREE
                is PaymentMokkaTariff.MokkaPaid -> PaymentTariff.MOKKA_PAID
                else -> null
            }
            else -> null
        }
    }

    sealed interface Online : PaymentVariant {
        sealed interface Card : Online {
            data class Bound(val card: BankCardModel, val boundBySberPay: Boolean) : Card
            object New : Card
        }
        sealed interface QuickPay : Online {
            data class Bound(
                val memberId: String,
                val subscriptionToken: String,
                val senderBank: String,
                val bankIcon: String,
            ) : QuickPay
            object New : QuickPay
        }
        object SberPay : Online
        object GooglePay : Online
        data class Vanta(
            val isAvailable: Boolean,
            val isExceedLowerLimit: Boolean,
            val isExceedUpperLimit: Boolean
        ) : Online
        data class Dolyame(
            val isAvailable: Boolean,
            val isExceedLowerLimit: Boolean,
            val isExceedUpperLimit: Boolean,
        ) : Online
        /**
         * Of these fields, `toPaymentTariff` reads only `tariff`.
         */
        data class Mokka(
            val isAvailable: Boolean,
            val minValue: Double,
            val maxValue: Double,
            val isExceedLowerLimit: Boolean,
            val isExceedUpperLimit: Boolean,
            val isExceedPersonalLimit: Boolean,
            val isMokkaLimitRejected: Boolean,
            val threshold: Double?,
            val tariff: PaymentMokkaTariff?
        ) : Online
        object Undefined : Online
        object Bonus : Online
    }

    /**
     * With no argument, an offline variant counts as available.
     */
    data class Offline(val isAvailable: Boolean = true) : PaymentVariant
}
