/*
 * Maps the goods with the minus command's mapper and passes the model to onDelete; unlike the
 * other delegates it takes the commands directly and sends no analytics data.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.ProductActionCommands

class MinusClickDelegate internal constructor(
    private val shelfProductCommand: ProductActionCommands,
) : Function1<Goods, Unit> {

    override fun invoke(goods: Goods) {
        val minusCommand = shelfProductCommand.minusCommand
        val model = minusCommand.productDelegateMapper.map(goods)
        minusCommand.productDelegateApi.onDelete(model)
    }
}
