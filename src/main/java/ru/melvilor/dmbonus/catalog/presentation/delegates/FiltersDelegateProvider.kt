/*
 * Declares the mutable state and two reload hooks an implementing host exposes: categories,
 * delivery and express data, an initial and a current goods list and goods filter, expansion and
 * display flags, the current category, a page counter and a listing name.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface FiltersDelegateProvider : Identifiable {
    override val uuid: String
    var productsCategory: List<Category>?
    var deliveryFiltersModel: DeliveryFiltersModel?
    var expressDataModel: ExpressDataModel?
    var goodsListInitial: GoodsList?
    var goodsList: GoodsList?
    var goodsFilterInitial: GoodsFilter?
    var goodsFilter: GoodsFilter?
    var categoriesExpanded: Boolean
    var isExpanderShown: Boolean
    var showDeliveryBlockInFiltersSecond: Boolean
    var showElevationOnFilters: Boolean
    var category: Category?
    var categoriesEmpty: Boolean
    /**
     * Both have default getters, so implementers may omit them; viewFrom's getter calls
     * UNDEFINED_DEEPLINK() again on every read.
     */
    val viewType: Analytics.ProductViewFrom? get() = null
    val viewFrom: Analytics.GoodsViewFrom get() = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
    val listingNameForFilters: String?
    var curPage: Int

    /**
     * These default argument values apply to every implementation, because Kotlin overrides cannot
     * redeclare them.
     */
    fun onReloadFromFilters(showLoadingFastFilters: Boolean = false)
    fun handleTopData(needLoadFilters: Boolean = true)
}
