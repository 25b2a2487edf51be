/*
 * Contract for storing, reading and clearing a single Goods state.
 */
package ru.melvilor.dmbonus.datamediator_api

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

interface GoodsStateMediator {

    fun saveGoods(goods: Goods)

    fun get(): Any?

    fun remove()
}
