/*
 * Turns a domain payment variant into the UI payment option shown to the user, or null when the
 * variant has no option. For card payments it also builds the card description. A bound card gets
 * a localized hint made of the bank name and the contracted card number, plus an icon. New and
 * other cards get fixed markers.
 */
package ru.melvilor.dmbonus.mapper.payment

import android.app.Application
import ru.melvilor.dmbonus.model.domain.payment.PaymentCardState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.ui.bankcard.getContractedCardNumber
import ru.melvilor.dmbonus.ui.bankcard.getIconRes
import ru.melvilor.dmbonus.ui.bankcard.getNameRes
import ru.melvilor.dmbonus.ui.deliverypaymentvariant.PaymentUiType
import ru.melvilor.dmbonus.zoo.R

class PaymentTypeMapper(private val app: Application) {

    fun fromPaymentVariant(
        paymentVariant: PaymentVariant,
        offlinePaymentTempDisabled: Boolean
    ): PaymentUiType? {
        // Bonus yields null, so callers get no UI entry for it. offlinePaymentTempDisabled only
        // affects the OnPickup option.
        return when (paymentVariant) {
            is PaymentVariant.Online.Card -> PaymentUiType.OnWebsite(
                paymentVariant,
                getCardInfoFromPaymentCardState(paymentVariant.state)
            )

            PaymentVariant.Online.GooglePay -> PaymentUiType.GooglePay
            PaymentVariant.Offline -> PaymentUiType.OnPickup(offlinePaymentTempDisabled)
            PaymentVariant.Online.Bonus -> null
            PaymentVariant.Online.GiftCard -> PaymentUiType.GiftCard(PaymentVariant.Online.GiftCard)
            is PaymentVariant.Online.SamsungPay -> PaymentUiType.SamsungPay(paymentVariant)
        }
    }

    private fun getCardInfoFromPaymentCardState(
        paymentCardState: PaymentCardState,
    ): PaymentUiType.OnWebsite.CardInfo = when (paymentCardState) {
        is PaymentCardState.BoundCard -> with(paymentCardState.card) {
            PaymentUiType.OnWebsite.CardInfo.Bound(
                formatCardInfo(paymentCardState),
                iconResId = getIconRes()
            )
        }

        is PaymentCardState.NewCard -> PaymentUiType.OnWebsite.CardInfo.New
        is PaymentCardState.OtherCard -> PaymentUiType.OnWebsite.CardInfo.Other
    }

    /**
     * Resolves the bank name from the card's bank type resource, then formats the hint string with
     * the bank name first and the contracted number second.
     */
    private fun formatCardInfo(cardState: PaymentCardState.BoundCard): String {
        val maskedCardNumber = cardState.card.getContractedCardNumber()
        val bankNameRes = cardState.card.bankType.getNameRes()
        val bankName = app.getString(bankNameRes)
        return app.getString(R.string.payment_type_bound_card_hint, bankName, maskedCardNumber)
    }
}
