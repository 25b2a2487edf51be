/*
 * Opens the accordion category screen in two steps. First, the accordion data and any disabled
 * aliases are stored in the shared DataMediator under fixed string keys. Then the host navigates
 * along the global accordion action, with the id, view source, search text and filter passed as
 * Bundle arguments. The receiving screen must read these same key strings, so both sides have to
 * change together.
 */
package ru.melvilor.dmbonus.category.nav

import android.os.Bundle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.category.core.nav.AccordionCategoryNavigator as CategoryNavigation
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class AccordionCategoryNavigator(
    private val exchanger: DataMediator,
    private val navigatorDelegate: NavigationHost
) : CategoryNavigation {

    override fun openAccordion(
        accordionCategoryData: AccordionCategoryData,
        forId: String,
        disabledAliases: List<String>?,
        viewFrom: Analytics.GoodsViewFrom,
        goodsFilterSearch: String?,
        goodsFilterStateParcelable: GoodsFilter?
    ) {
        // Data too large for the bundle is handed over through the exchanger before navigating
        exchanger.setValueForKey(
            accordionCategoryData,
            "CATEGORY_ACCORDION_DATA_STATE_KEY"
        )
        // When disabledAliases is null, nothing is stored under its key.
        disabledAliases?.let {
            exchanger.setValueForKey(
                it,
                "CATEGORIES_DISABLED_ALIASES"
            )
        }
        // Navigation comes last so that the mediator values are already set when it starts.
        navigatorDelegate.navigate(
            R.id.action_global_open_category_accordion, Bundle().apply {
            putString("FOR_ID_STATE_KEY", forId)
            putParcelable("ARG_VIEW_FROM", viewFrom)
            putString("GOODS_FILTER_SEARCH_KEY", goodsFilterSearch)
            putParcelable("GOODS_FILTER_STATE_KEY", goodsFilterStateParcelable)
        })
    }
}
