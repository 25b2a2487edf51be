/*
 * Handles a click on the upper-category label. The clicked state goes to the breadcrumb handler
 * first, then the category name is reported under the tag "upper_category".
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BreadcrumbAnalyticsReference
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BreadcrumbClickHandler
import ru.melvilor.dmbonus.uikit.label.LabelItemV2

class UpperCategoryLabelMapper(
    private val stateCallback: BreadcrumbClickHandler,
    private val categoryCallback: BreadcrumbAnalyticsReference,
    private val categoryName: String
): ((LabelItemV2.State) -> Unit) {

    override fun invoke(state: LabelItemV2.State) {
        stateCallback(state)
        categoryCallback(categoryName,"upper_category")
    }
}
