/*
 * A click handler that adds the goods captured at construction to the product delegate with a
 * fixed count.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class AddGoodsWithQuantityAction(
    private val productDelegate: ProductDelegate,
    private val mapper: PetBirthdayMapper,
    private val goods: Goods,
    private val quantity: Int
) : (Goods) -> Unit {
    /**
     * The mapper passes the real minimum quantity, or 1 when that is null; in the null case one
     * unit is added.
     */
    override fun invoke(it: Goods) {
        productDelegate.addItem(
            model = mapper.productDelegateParamsMapper.fromGoods(goods),
            count = quantity
        )
    }
}
