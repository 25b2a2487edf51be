/*
 * Binds a gift card, possibly null, to a callback so it fits a no-argument click handler.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel

@Suppress("UNCHECKED_CAST")
class BasketGiftCardAction(
    val innerFun: (BasketGiftCardModel?) -> Unit,
    val givenCard: BasketGiftCardModel?
) : () -> Unit {

    override fun invoke()
    {
        innerFun(givenCard)
    }
}
