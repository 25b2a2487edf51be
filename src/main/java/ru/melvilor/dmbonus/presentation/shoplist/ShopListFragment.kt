/*
 * Shows the shop list screen on top of the shared store-list fragment. It supplies the layout, a
 * white window background and the analytics screen name. It hands the fragment arguments to the
 * view model in onCreate, which runs before onViewCreated.
 */
package ru.melvilor.dmbonus.presentation.shoplist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseStoreListFragment
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class ShopListFragment : BaseStoreListFragment<Store, ShopListViewModel>() {

    override val viewModel: ShopListViewModel by viewModels()

    override val layoutId: Int? get() = R.layout.fragment_shop_list

    override val defaultWindowBackground: Int get() = R.color.colorWhite

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ShopList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments setArguments is never called, so the view model keeps its field
        // defaults, including a null start point.
        arguments?.let {
            viewModel.setArguments(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shopMapView.setSegmentsEnabled(false)
    }
}
