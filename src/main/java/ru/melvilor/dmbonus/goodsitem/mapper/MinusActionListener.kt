/*
 * Handles a counter's minus action for one goods item by reporting the item with
 * BEFORE_ACTION_MINUS and then passing the same item to the callback.
 */
package ru.melvilor.dmbonus.goodsitem.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.uikit.counter.CounterItem

// The owning mapper is passed in but not used by the listener.
class MinusActionListener(
    mapper: GoodItemMapper,
    private val goods: Goods,
    private val onClick: ((Goods) -> Unit)
) : ((CounterItem.State) -> Unit) {

    override fun invoke(state: CounterItem.State) {
        // The report runs before onClick, so it is made even if the callback throws.
        ProductReporter.reportProduct(goods, ProductState.BEFORE_ACTION_MINUS)
        onClick.invoke(goods)
    }
}
