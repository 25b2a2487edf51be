package ru.melvilor.dmbonus.product.presentation.goodsavailability

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class GoodsAvailabilityFragment : BaseShopListBottomSheetFragment<GoodsAvailability>() {

    override val viewModel: GoodsAvailabilityViewModel by viewModels()

    override fun getLayoutId() = R.layout.fragment_shop_list

    /**
     * Fills the sheet's window background; the base class asks for it.
     */
    override fun getDefaultWindowBackground(): Int {
        return R.color.baselight5
    }

    override fun getScreenName() = Analytics.ScreenName.GoodsAvailability

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In onCreate rather than onViewCreated, so recreating only the view does not start the
        // view model again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shopMapView.setSegmentsEnabled(true)
    }
}
