/*
 * Turns gift card data into display pieces for the basket and the cabinet: formatted voucher
 * codes, type titles, single card states, list states and snackbar arguments. The caller supplies
 * every action. Single card states take remove and delete-confirm actions. The list state takes
 * the request state, a switch callback, padding, an optional card limit and an optional snackbar
 * action. The mapper keeps no state between these calls.
 */
package ru.melvilor.dmbonus.basket.api

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.basket.mappers.PushErrorSnackbar
import ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.ui.cabinet.giftcard.CabinetGiftCardItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Basket Gift Card Mapper Contract
 */
interface BasketGiftCardMapper {

    fun formatVoucherCode(voucherCode: String): String

    fun createAmountSnackbar(amountPrice: Long): SnackbarItemArgs

    fun createGiftCardState(
        giftCard: GiftCardModel,
        removeAction: () -> Any?,
        deleteConfirmAction: () -> Any?
    ): CabinetGiftCardItem.State

    /**
     * Reads the card type, the too-early flag and the valid-from date from GiftCardAddedData,
     * together with whether basket items need updating.
     */
    fun createGiftCardSnackbar(giftCardData: GiftCardAddedData, isNeedToUpdateBasketItems: Boolean): SnackbarItemArgs

    fun getGiftCardTypeTitle(giftCardType: GiftCardType): String

    /**
     * cards may be null. listPadding and action default to null, so callers may omit them.
     */
    fun createGiftCardItemState(
        cards: List<BasketGiftCardModel>?,
        state: RequestState,
        onSwitched: (BasketGiftCardModel) -> Unit,
        inBasket: Boolean,
        isButtonVisible: Boolean,
        padding: DpRect,
        listPadding: DpRect? = null,
        maxCards: Long?,
        action: PushErrorSnackbar? = null
    ): GiftCardItem.State

    fun createSnackbar(giftCard: BasketGiftCardModel): SnackbarItemArgs
}
