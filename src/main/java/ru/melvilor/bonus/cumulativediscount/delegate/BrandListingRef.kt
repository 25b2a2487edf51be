/*
 * Opens the goods catalog filtered to one brand when invoked, reading the navigator, build config
 * and analytics params from the list delegate it was built with.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.utils.BuildConfigChecks

internal class BrandListingRef(private val listDelegate: CumulativeDiscountListDelegate) : (String, Boolean) -> Unit {
    override fun invoke(brandId: String, zoo: Boolean) {
        // The zoo shop type is chosen only when this is a zoo build and the zoo flag is true,
        // otherwise ShopType.DETSKY_MIR is used; null params fall back to a cumulative discount
        // source built with 0.
        listDelegate.navCatalog.openCatalog(
            filter = GoodsFilter(
                initialBrandId = brandId,
                shopType = if (BuildConfigChecks.isZooBuild( listDelegate.buildConfigProvider ) && zoo == true) ShopType.ZOOZAVR else ShopType.DETSKY_MIR
            ),
            from = listDelegate.params?.analyticsOpenGoodsCatalogFrom ?: Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0)
        )
    }
}
