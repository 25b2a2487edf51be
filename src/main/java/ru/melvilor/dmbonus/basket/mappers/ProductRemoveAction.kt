/*
 * A callback that removes a goods item. It converts the item with the shared params mapper from
 * dependencies and passes the result to the product delegate's onDelete.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class ProductRemoveAction(
    productDelegate: ProductDelegateImpl,
    private val dependencies: BasketDependencies
) : (Goods) -> Unit {
    private val productDelegate: ProductDelegate = productDelegate

    override fun invoke(item: Goods) {
        productDelegate.onDelete(dependencies.productDelegateParamsMapper.fromGoods(item))
    }
}
