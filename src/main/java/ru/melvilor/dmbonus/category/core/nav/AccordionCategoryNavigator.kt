/*
 * Opens the accordion category view from prepared accordion data, the selected alias, optional
 * child aliases, the analytics source, a header and a filter.
 */
package ru.melvilor.dmbonus.category.core.nav

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface AccordionCategoryNavigator {
    fun openAccordion(accordionData: AccordionCategoryData, categoryAlias: String, childAliases: List<String>?, viewFrom: Analytics.GoodsViewFrom, header: String?, filter: GoodsFilter?)
}
