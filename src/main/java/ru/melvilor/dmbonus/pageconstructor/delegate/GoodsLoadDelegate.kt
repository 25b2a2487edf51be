package ru.melvilor.dmbonus.pageconstructor.delegate

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList

/**
 * The goods list state of a constructor page (its category, the loaded and the first goods list,
 * the goods' categories), which the page's view model hands to the filter delegates.
 */
class GoodsLoadDelegate {
    var category: Category? = null
    var goodsList: GoodsList? = null
    var goodsListInitial: GoodsList? = null
    var productsCategory: List<Category>? = null
}
