package ru.melvilor.dmbonus.productdelegate.api

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

/**
 * Turns a listed product or a cart entry into the parameters the product delegate acts on
 * (add to cart, count, favourites, sizes, boxes).
 */
interface ProductDelegateParamsMapper {

    fun map(item: Goods): ProductDelegateModel

    fun fromGoods(goods: Goods): ProductDelegateModel

    fun fromCartProduct(entry: CartEntriesModel): ProductDelegateModel
}
