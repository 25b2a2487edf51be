/*
 * Shop list screen that supplies its base fragment with the map and delegating view models and the
 * analytics screen name.
 */
package ru.melvilor.dmbonus.shops.presentation.shoplist

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker

class ShopListFragment : ShopListBaseFragment(), ViewMarker {

    private val shopListViewModel: ShopListViewModel by viewModels()

    /**
     * Both getters return the same fragment-scoped instance created by viewModels(), so they share
     * state.
     */
    override val storesMapViewModel: BaseStoresMapViewModel get() = shopListViewModel
    override val viewModel: DelegatingViewModel get() = shopListViewModel

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ShopList
}
