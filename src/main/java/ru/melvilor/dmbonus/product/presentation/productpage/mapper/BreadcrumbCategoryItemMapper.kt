/*
 * Handles a click on a breadcrumb's category item. It ignores the clicked state and passes the
 * breadcrumb's id, name and alias, in that order, plus the stored link type to the callback.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.product.domain.model.ProductLinkType
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BreadcrumbClickFunction
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class BreadcrumbCategoryItemMapper(
    private val categoryCallback: BreadcrumbClickFunction,
    private val breadcrumb: BreadcrumbsModel,
    private val productType: ProductLinkType
) : ((CategoryItem.State) -> Unit) {

    override fun invoke(state: CategoryItem.State) {
        categoryCallback(breadcrumb.id, breadcrumb.name, breadcrumb.alias, productType)
    }
}
