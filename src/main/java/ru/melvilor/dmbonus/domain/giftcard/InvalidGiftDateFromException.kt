package ru.melvilor.dmbonus.domain.giftcard

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel

/**
 * Carries the rejected card itself rather than only an id or message.
 */
class InvalidGiftDateFromException(
    /// Подарочная карта, дата начала действия которой не подходит для применения
    val giftCard: BasketGiftCardModel
) : Exception()
