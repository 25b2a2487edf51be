/*
 * Supplies a goods-card click callback that ignores every goods item, listing type and position it
 * is given.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class EmptyGoodsCallback : (Goods, BaseGoodsListViewModel.ListingType, Int?) -> Unit {
    override fun invoke(goods: Goods, listingType: BaseGoodsListViewModel.ListingType, position: Int?) {
        // noting to do here
    }
}
