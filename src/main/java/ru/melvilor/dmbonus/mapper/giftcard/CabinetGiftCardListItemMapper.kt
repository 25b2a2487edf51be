/*
 * Maps gift cards and certificates to UI state and text for the basket and cabinet screens.
 * fromBasketGiftCardDto and fromGiftCard both take their title from the private formatTitle, so a
 * card is labelled the same way on both screens. The other functions turn a card type into a
 * delete-dialog title or a fixed tag, and a server error code into a user message or an analytics
 * tag.
 */
package ru.melvilor.dmbonus.mapper.giftcard

import android.app.Application
import formatting.formatBalance
import ru.melvilor.dmbonus.model.giftcard.BasketGiftCard
import ru.melvilor.dmbonus.model.giftcard.GiftCard
import ru.melvilor.dmbonus.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem
import ru.melvilor.dmbonus.ui.giftcarditem.GiftCardInfoItem

class CabinetGiftCardListItemMapper(
    private val app: Application
) {

    private fun formatTitle(cardNumber: String, type: GiftCardType): String {
        // The six types fall into two groups, cards and certificates, and each BIG variant goes
        // with its base type.
        val title = when (type) {
            GiftCardType.RETURN_CARD,
            GiftCardType.RETURN_CARD_BIG,
            GiftCardType.GIFT_CARD_BIG,
            GiftCardType.GIFT_CARD -> app.getString(R.string.gift_card_title)
            GiftCardType.CERTIFICATE,
            GiftCardType.CERTIFICATE_BIG -> app.getString(R.string.gift_card_certificate_title)
        }

        // The label is followed by the last five characters of the number, so 1234567890 gives a
        // title ending in 67890; a number shorter than five characters is used whole.
        return "$title ${cardNumber.takeLast(5)}"
    }

    fun formatDialogTitle(type: GiftCardType): String {
        return when (type) {
            GiftCardType.RETURN_CARD,
            GiftCardType.RETURN_CARD_BIG,
            GiftCardType.GIFT_CARD_BIG,
            GiftCardType.GIFT_CARD -> app.getString(R.string.gift_card_delete)
            GiftCardType.CERTIFICATE,
            GiftCardType.CERTIFICATE_BIG -> app.getString(R.string.gift_card_cert_delete)
        }
    }

    /**
     * The result is a fixed English tag, not a localized string, so it does not change with the
     * device language.
     */
    fun formatType(type: GiftCardType): String {
        return when (type) {
            GiftCardType.RETURN_CARD,
            GiftCardType.RETURN_CARD_BIG,
            GiftCardType.GIFT_CARD_BIG,
            GiftCardType.GIFT_CARD -> "card"
            GiftCardType.CERTIFICATE,
            GiftCardType.CERTIFICATE_BIG -> "certificate"
        }
    }

    /**
     * The basket state keeps both the applied write-off amount and the full card sum. The three
     * flags and the switch callback pass through unchanged.
     */
    fun fromBasketGiftCardDto(
        giftCard: BasketGiftCard,
        payOnlyBankCard: Boolean,
        switchSelected: Boolean,
        payWithGiftCard: Boolean,
        switchClicked: () -> Unit,
    ): GiftCardInfoItem.State {
        return GiftCardInfoItem.State(
            title = formatTitle(giftCard.cardNumber, giftCard.type),
            switchClicked = switchClicked,
            switchSelected = switchSelected,
            writeOffAmount = giftCard.appliedSum,
            balanceAmount = giftCard.sum,
            type = giftCard.type,
            payOnlyBankCard = payOnlyBankCard,
            paymentWithGiftCardEnabled = payWithGiftCard
        )
    }

    fun fromGiftCard(
        giftCard: GiftCard,
        showQr: () -> Unit,
        deleteGiftCard: () -> Unit,
    ): CabinetGiftCardItem.State {
        // Unlike the basket state, the balance here is turned into text with formatBalance.
        return CabinetGiftCardItem.State(
            id = giftCard.id,
            title = formatTitle(giftCard.number, giftCard.type),
            balance = giftCard.balance.formatBalance(),
            deleteGiftCard = deleteGiftCard,
            showQr = showQr
        )
    }

    /**
     * Each of the four known codes maps to its own message. Any other code falls back to the
     * general error message.
     */
    fun mapAddGiftCardError(error: String): String =
        when (error) {
            "invalid_gift_card" -> app.getString(R.string.gift_card_wrong_number_or_ping)
            "blocked_gift_card" -> app.getString(R.string.gift_card_time_out)
            "overdue_gift_card" -> app.getString(R.string.gift_card_already_used)
            "cft_card_fraud" -> app.getString(R.string.gift_card_blocked)
            else -> app.getString(R.string.cabinet_auth_error_message)
        }

    /**
     * The same four codes get fixed analytics tags. An unknown code gets the same localized
     * fallback message that mapAddGiftCardError returns.
     */
    fun mapAddGiftCardErrorForAnalytics(error: String): String =
        when (error) {
            "invalid_gift_card" -> "invalid_num_pin"
            "blocked_gift_card" -> "blocked"
            "overdue_gift_card" -> "expired"
            "cft_card_fraud" -> "rate_limit_error"
            else -> app.getString(R.string.cabinet_auth_error_message)
        }
}
