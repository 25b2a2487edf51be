/*
 * Describes each payment option shown on the delivery payment screen: every subtype pairs a
 * PaymentVariant with a title string resource, an optional icon resource and a fixed order value,
 * using the distinct values 0 through 4. OnWebsite takes its icon from its CardInfo, so new, other
 * and bound cards each show a different picture under one title. GooglePay and OnPickup fix their
 * variant themselves, while the other subtypes receive it from the caller.
 */
package ru.melvilor.dmbonus.ui.deliverypaymentvariant

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.ui.R

sealed class PaymentUiType {
    abstract val paymentVariant: PaymentVariant
    /**
     * Nullable because GiftCard has no icon; every other subtype returns a drawable.
     */
    abstract val iconRes: Int?
    abstract val titleRes: Int
    /**
     * Fixed rank per subtype: OnWebsite 0, GooglePay 1, SamsungPay 2, OnPickup 3, GiftCard 4.
     */
    abstract val order: Int

    data class OnWebsite(
        override val paymentVariant: PaymentVariant.Online.Card,
        val cardInfo: CardInfo,
    ) : PaymentUiType() {
        override val order: Int = 0
        override val titleRes: Int
            get() = R.string.delivery_payment_card_header
        override val iconRes: Int
            get() = when (cardInfo) {
                is CardInfo.New -> R.drawable.ic_payment_type_new_card
                is CardInfo.Other -> R.drawable.ic_payment_type_other_card
                is CardInfo.Bound -> cardInfo.iconRes
            }

        sealed class CardInfo {
            object New : CardInfo()
            /**
             * Holds a display string and an icon for an already-bound card, and both take part in
             * equality.
             */
            data class Bound(val info: String, val iconRes: Int) : CardInfo()
            object Other : CardInfo() {
                /**
                 * Only Other carries a hint resource, so callers must check the subtype before
                 * reading it.
                 */
                val hintRes: Int = R.string.payment_type_other_card_hint
            }
        }
    }

    /**
     * A singleton, because its variant is a fixed object and it holds no other data.
     */
    object GooglePay : PaymentUiType() {
        override val paymentVariant: PaymentVariant.Online.GooglePay = PaymentVariant.Online.GooglePay
        override val order = 1
        override val titleRes: Int
            get() = R.string.payment_type_google_pay
        override val iconRes: Int
            get() = R.drawable.ic_payment_type_google_pay
    }

    /**
     * Not a data class, so two instances with the same variant are unequal, since equality is by
     * reference.
     */
    class SamsungPay(
        override val paymentVariant: PaymentVariant.Online.SamsungPay
    ) : PaymentUiType() {
        override val order = 2
        override val titleRes: Int
            get() = R.string.payment_type_samsung_pay
        override val iconRes: Int
            get() = R.drawable.ic_payment_type_samsung_pay
    }

    class GiftCard(
        override val paymentVariant: PaymentVariant.Online.GiftCard
    ) : PaymentUiType() {
        override val order = 4
        override val titleRes: Int
            get() = R.string.gift_card_pay
        /**
         * Narrowed to Nothing?, so the icon is always null for gift cards.
         */
        override val iconRes: Nothing?
            get() = null
    }

    /**
     * Only offlinePaymentTempDisabled is a constructor property, so equality depends on that flag
     * alone.
     */
    data class OnPickup(
        val offlinePaymentTempDisabled: Boolean,
    ) : PaymentUiType() {
        override val paymentVariant: PaymentVariant.Offline = PaymentVariant.Offline
        override val titleRes: Int
            get() = R.string.delivery_payment_on_pickup_header
        val hint: Int
            get() = R.string.delivery_payment_on_pickup_hint
        override val iconRes: Int?
            get() = R.drawable.ic_payment_type_nalik
        override val order: Int = 3
    }
}
