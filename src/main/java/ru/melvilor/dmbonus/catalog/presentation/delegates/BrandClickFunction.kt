/*
 * Handles a tap on a popular brand by opening the goods catalog filtered to that brand and to the
 * current category, titled with the brand name.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem

public class BrandClickFunction(
    private val receiver: ZooCatalogViewModel,
) : Function1<PopularBrandItem.State, Unit> {
    override fun invoke(state: PopularBrandItem.State) {
        // Set before the Brand check, so the flag is raised even when the tapped item holds no
        // Brand and nothing opens.
        receiver.wasNavigated = true
        val brand = state.data as? Brand ?: return
        // An empty alias becomes null, leaving both category fields of the filter unset.
        val categoryId = receiver.currentCategory.alias.ifEmpty { null }
        receiver.catalogNavigator.openCatalog(
            filter = GoodsFilter(
                categoryId = categoryId,
                brandCategoryId = categoryId,
                brandId = brand.id,
            ),
            pageTitle = brand.title,
            goodsViewFrom = Analytics.GoodsViewFrom.CATALOG(0),
            productViewFrom = Analytics.ProductViewFrom.Brands(0),
        )
    }
}
