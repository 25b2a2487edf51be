/*
 * Passes a product item tap to onItemClick as the good's id and parent id, with an empty parent id
 * when it is absent; the tapped state is not used.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.uikit.product.ProductItem

class ProductItemClickHandler(
    private val onItemClick: (String, String) -> Unit,
    private val goods: Goods
) : (ProductItem.State) -> Unit {
    override fun invoke(state: ProductItem.State) {
        onItemClick(goods.id, goods.parentId.orEmpty())
    }
}
