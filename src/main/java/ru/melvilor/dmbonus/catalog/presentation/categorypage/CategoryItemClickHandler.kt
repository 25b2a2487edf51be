/*
 * Routes a tapped root catalog item by its category alias: the actions alias opens the catalog
 * filtered to promotions, the promocodes alias shows coupons, and any other alias is opened as a
 * brand.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class CategoryItemClickHandler(private val viewModel: CategoryPageViewModel) : Function1<RootCatalogItem, Unit> {

    override fun invoke(catalogItem: RootCatalogItem) {
        // Items with a null category alias are ignored, so nothing navigates.
        catalogItem.categoryAlias?.let { alias ->
            when (alias) {
                // The same alias fills both dmCategoryAlias and categoryAlias of the filter, and
                // ACTION(0) is the analytics source.
                CatalogItemView.CategoryInfo.ACTIONS.categoryAlias -> viewModel.navCatalog.openCatalog(
                        goodsFilter = GoodsFilter(dmCategoryAlias = alias, isAction = true, categoryAlias = alias),
                        viewFrom = Analytics.GoodsViewFrom.ACTION(0)
                )
                CatalogItemView.CategoryInfo.PROMOCODES.categoryAlias -> viewModel.navPromocodes.showCoupon()
                else -> viewModel.navCatalog.openBrand(alias, Analytics.GoodsViewFrom.CATALOG(0), null)
            }
        }
    }
}
