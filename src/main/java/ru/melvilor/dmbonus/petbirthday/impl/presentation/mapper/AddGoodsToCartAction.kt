/*
 * A click handler that turns the clicked goods into product delegate params through the mapper and
 * adds them to the cart.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class AddGoodsToCartAction(
    private val productDelegate: ProductDelegate,
    private val mapper: PetBirthdayMapper
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        productDelegate.addToCart(mapper.productDelegateParamsMapper.fromGoods(goods))
    }
}
