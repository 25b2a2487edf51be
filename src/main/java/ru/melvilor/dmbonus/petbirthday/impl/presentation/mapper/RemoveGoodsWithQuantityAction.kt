/*
 * A handler that removes a fixed quantity of the goods captured at construction through the
 * product delegate. It turns them into params through the mapper and does not read its argument.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class RemoveGoodsWithQuantityAction(
    private val productDelegate: ProductDelegate,
    private val mapper: PetBirthdayMapper,
    private val goods: Goods,
    private val quantity: Int
) : (Goods) -> Unit {
    override fun invoke(it: Goods) {
        productDelegate.removeItem(
            mapper.productDelegateParamsMapper.fromGoods(goods),
            quantity = quantity
        )
    }
}
