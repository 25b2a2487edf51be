/*
 * Holds at most one Goods in a concurrent map under one fixed key: saveGoods replaces it, get
 * reads it and remove clears it.
 */
package ru.melvilor.dmbonus.datamediator.sharedatamediator

import java.util.concurrent.ConcurrentHashMap

import ru.melvilor.dmbonus.datamediator_api.GoodsStateMediator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

private const val PRODUCT_GOODS_STATE_KEY = "PRODUCT_GOODS_STATE_KEY"

class GoodsStateStore: GoodsStateMediator {

    val goodsStore = ConcurrentHashMap<String, Any>()

    override fun saveGoods(goods: Goods) {
        goodsStore[PRODUCT_GOODS_STATE_KEY] = goods
    }

    override fun get(): Any? {
        // Returns null before any save or after remove.
        return goodsStore[PRODUCT_GOODS_STATE_KEY]
    }

    override fun remove() {
        goodsStore.remove(PRODUCT_GOODS_STATE_KEY)
    }
}
