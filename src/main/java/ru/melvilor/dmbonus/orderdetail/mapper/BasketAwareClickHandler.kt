/*
 * Routes an (id, code) click by a basket status fixed at construction: if it is in the basket,
 * onInBasket runs; a null or not-in-basket status forwards both values to onNotInBasket.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

class BasketAwareClickHandler(
    private val basketStatus: GoodBasketStatus?,
    private val onInBasket: () -> Unit,
    private val onNotInBasket: (String, String) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(id: String, code: String) {
        val inBasket = basketStatus?.goodInBasket ?: false
        if (inBasket) {
            onInBasket()
        } else {
            onNotInBasket(id, code)
        }
    }
}
