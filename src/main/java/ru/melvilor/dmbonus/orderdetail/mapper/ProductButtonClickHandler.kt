/*
 * Handles a product button tap; when built with inBasket true, it computes the good's status from
 * the current basket source at tap time and then calls onInBasketClick or onAddClick.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.uikit.product.ProductItem

class ProductButtonClickHandler(
    private val productItemMapper: ProductItemMapper,
    private val goods: Goods,
    private val inBasket: Boolean,
    private val onInBasketClick: () -> Unit,
    private val onAddClick: (String, String) -> Unit
) : (ProductItem.State) -> Unit {
    override fun invoke(state: ProductItem.State) {
        val basketStatus = if (inBasket) {
            GoodBasketStatusCalculator.fromGoods(productItemMapper.goodBasketStatusInteractor.basketStatusSource, goods)
        } else null
        // The local inBasket shadows the constructor flag; a false flag or a null status always
        // leads to onAddClick.
        val inBasket = basketStatus?.goodInBasket == true
        if (inBasket) {
            onInBasketClick()
        } else {
            onAddClick(goods.id.orEmpty(), goods.code.orEmpty())
        }
    }
}
