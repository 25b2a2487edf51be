/*
 * Forms a goods click handler: the clicked goods, listing type and position go to the callback,
 * then a boosting event is recorded.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

public class GoodsClickAction(
    public val onClick: (Goods, BaseGoodsListViewModel.ListingType, Int?) -> Unit,
    public val tileItem: BaseGoodsListViewModel.ListingType,
    public val position: Int?,
    public val productDelegate: ProductDelegate,
    public val goods: Goods
) : (Goods) -> Unit {
    override fun invoke(it: Goods) {
        onClick(it, tileItem, position)
        // Runs after the callback, and tracks the goods captured at construction rather than the
        // argument.
        productDelegate.trackBoosting(goods, null)
    }
}
