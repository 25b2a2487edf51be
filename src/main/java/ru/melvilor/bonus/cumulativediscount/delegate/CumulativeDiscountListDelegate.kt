/*
 * Concrete delegate that turns cumulative discount results into list items through the mapper and
 * wires each item's actions back to itself. A retry action reloads with the same query and sort,
 * brand taps open the catalog and info taps open the about screen; those handlers read params and
 * navigators from this delegate at the moment they run, not when the items are built.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper
import ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandsDiscountUseCase
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.domain.Result2

public class CumulativeDiscountListDelegate
(
        getCumulativeDiscountsByIdsUseCase: GetBrandsDiscountUseCase,
        val cumulativeDiscountResultItemMapper: CumulativeDiscountMapper,
        val navCatalog: CatalogNavigator,
        val navCumulativeDiscount: CumulativeDiscountNavigator,
        val buildConfigProvider: BuildConfigProvider
):CumulativeDiscountDelegate<CumulativeDiscountListDelegate.CumulativeDiscountParams>(getCumulativeDiscountsByIdsUseCase) {

    // Display and analytics settings for the list; the width defaults to match parent and
    // isShowAll to false, so with these defaults error results still reach the mapper.
    class CumulativeDiscountParams(
            val analyticsOpenGoodsCatalogFrom: Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT,
            val analyticsAboutCumulativeDiscountFrom: Analytics.ViewAboutCumulativeDiscountFrom,
            val cumulativeDiscountItemsWidth: ViewDimension = ViewDimension.MatchParent,
            override val isShowAll: Boolean = false
        ): DelegateParams

    override fun buildItems(query: String?, sort: CumulativeDiscountSort, result: Result2<CumulativeDiscountData>): List<RecyclerItem> {
        return cumulativeDiscountResultItemMapper.map(
            result,
            params?.cumulativeDiscountItemsWidth ?: ViewDimension.MatchParent,
            DelegateAction(this, query, sort, 0),
            BrandListingRef(this),
            AboutCumulativeDiscountRef(this)
        )
    }

    // Returns the item only when the list holds exactly one; an empty list or two or more items
    // give null.
    fun getFirstItem(): RecyclerItem? = result.value?.takeIf { it.size == 1 }?.get(0)
}
