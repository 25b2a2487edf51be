package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType

/**
 * Входные данные для создания сообщения о добавлении карты в корзину
 *
 * @see BasketGiftCardMapper.createGiftCardSnackbar
 */
data class GiftCardAddedData(
    val type: GiftCardType,
    val isTooEarly: Boolean,
    val validFromDate: String?,
)
