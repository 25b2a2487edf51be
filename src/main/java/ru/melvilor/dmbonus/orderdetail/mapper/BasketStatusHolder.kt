/*
 * Holds one GoodBasketStatusCalculator as the public getBasketStatusInteractor property.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator

class BasketStatusHolder(val getBasketStatusInteractor: GoodBasketStatusCalculator)
