package ru.melvilor.dmbonus.goodsitem.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.uikit.button.ButtonItem

// The owning mapper is passed in but not used by the listener.
class BuyActionListener(
    mapper: GoodItemMapper,
    private val goods: Goods,
    private val onClick: ((Goods) -> Unit)
) : ((ButtonItem.State) -> Unit) {

    /**
     * Ignores the button state and acts on the goods captured at construction.
     */
    override fun invoke(state: ButtonItem.State) {
        // Reports before calling onClick, so the report is sent even if onClick throws.
        ProductReporter.reportProduct(goods, ProductState.BEFORE_ACTION_BUY)
        onClick.invoke(goods)
    }
}
