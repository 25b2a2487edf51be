/*
 * Acts on the constructor's item: when availableAny is true it pops navigation and opens that
 * product, otherwise it shows a zero-count message.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.zoo.R

class GoodsItemClickHandler(private val item: Goods, private val viewModel: ProductPageViewModel) {
    operator fun invoke(goods: Goods) {
        if (item.availableAny) {
            viewModel.nav.pop()
            // A null productId or code is sent as an empty string.
            viewModel.nav.gotoProduct(
                item.productId.orEmpty(),
                item.code.orEmpty(),
                item.parentId,
                fromScreenValue = viewModel._viewFrom
            )
        } else {
            viewModel.nav.showMessage(viewModel.app.getString(R.string.goods_item_zero_count), true)
        }
    }
}
