/*
 * A handler, wired to the minus click, that turns the clicked goods into delegate params and
 * passes them to the product delegate's onDelete.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class UpdateProductAction(
    private val productDelegate: ProductDelegate,
    private val mapper: PetBirthdayMapper
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        productDelegate.onDelete(mapper.productDelegateParamsMapper.fromGoods(goods))
    }
}
