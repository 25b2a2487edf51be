/*
 * Shows the goods-availability store list and map using the shared shop list base class and a
 * Hilt-provided view model. The view model is started once in onCreate, before any view exists.
 * Map segments are switched on only after the base class has done its own view setup.
 */
package ru.melvilor.dmbonus.presentation.goodsavailability

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.presentation.storelist.base.old.BaseShopListFragment
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class GoodsAvailabilityFragment : BaseShopListFragment<GoodsAvailability>() {

    override val viewModel: GoodsAvailabilityViewModel by viewModels()

    @get:LayoutRes
    override val layoutId: Int?
        get() = R.layout.fragment_shop_list

    override fun getScreenName(): Analytics.ScreenName? {
        return Analytics.ScreenName.GoodsAvailability
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started here rather than in onViewCreated, so recreating the view does not start it
        // again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(shopMapView) {
            // Called after super.onViewCreated, so the base class has finished its own view setup
            // first.
            setSegmentsEnabled(true)
        }
    }

    override fun getDefaultWindowBackground(): Int = R.color.colorWhite
}
