package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel

/**
 * The block's add button: opens the add-gift-card screen while the cards are below the limit,
 * else hands the limit snackbar to scope.
 */
class GiftCardAddClickAction(
    val scope: PushErrorSnackbar,
    val mapper: GiftCardMapper,
    val initiators: AddGiftCardArgs,
    val limit: Long?,
    val currentGiftCards: List<BasketGiftCardModel>?
) : () -> Unit {

    override fun invoke() {
        val max = limit
        if (max == null || GiftCardMapper.isBelowLimit(max, currentGiftCards)) {
            mapper.navCabinet.openAddGiftCard(initiators)
        } else {
            scope { mapper.nav.showSnackbarItem(mapper.createAmountSnackbar(max)) }
        }
    }
}
