/*
 * Opens product search through the navigation host. It packs the caller's analytics source,
 * initial query and display options into a Bundle and sends it with the global open-search action,
 * which ProductSearchNavProvider maps to ProductSearchFragment.
 */
package ru.melvilor.dmbonus.productsearch.nav

import android.os.Bundle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.zoo.R

class ProductSearchNavigator(
    private val navigatorDelegate: NavigationHost
): ProductViewNavigator {

    override fun open(
        viewFrom: AnalyticsPage,
        initialSearchQuery: String?,
        productViewFrom: Analytics.ProductViewFrom?,
        favouriteIconResource: Int?,
        isNeedStartToolbarAnimation: Boolean
    ) {
        navigatorDelegate.navigateWithArgs(
            R.id.action_global_open_product_search,
            Bundle().also {
                it.putParcelable("ARG_VIEW_FROM", viewFrom)
                it.putParcelable("ARG_VIEW_TYPE", productViewFrom)
                it.putString("ARG_INIT_SEARCH_QUERY", initialSearchQuery)
                // The icon id is written only when one is given, so a null argument leaves the key
                // absent instead of storing a default.
                if (favouriteIconResource != null) {
                    it.putInt("FAVOURITE_ICON_RESOURCE", favouriteIconResource)
                }
                it.putBoolean("IS_NEED_START_TOOLBAR_ANIMATION",isNeedStartToolbarAnimation)
            }
        )
    }

}
