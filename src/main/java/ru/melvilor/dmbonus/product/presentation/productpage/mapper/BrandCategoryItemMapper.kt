/*
 * Handles a click on a brand's category item by passing the stored brand and link type to the
 * callback. The clicked state itself is ignored.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.product.domain.model.ProductLinkType
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BrandLinkClickFunction
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class BrandCategoryItemMapper(
    private val categoryCallback: BrandLinkClickFunction,
    private val brand: Brand,
    private val productType: ProductLinkType
): ((CategoryItem.State) -> Unit) {

    override fun invoke(state: CategoryItem.State) {
        // A null brand title is passed as an empty string, and the third argument is always null.
        categoryCallback(brand.id, brand.title.orEmpty(), null, productType)
    }
}
