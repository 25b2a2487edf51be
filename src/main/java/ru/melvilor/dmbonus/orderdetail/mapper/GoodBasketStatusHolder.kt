/*
 * Holds one BasketStatusHolder as a read-only property and adds no logic.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

class GoodBasketStatusHolder(
    val getGoodBasketStatusInteractor: BasketStatusHolder
)
