package ru.melvilor.dmbonus.product.presentation.deliverytoshop

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.GoodsAvailability
import ru.melvilor.dmbonus.zoo.R

class DeliveryToShopFragment : Hilt_DeliveryToShopFragment<GoodsAvailability>() {

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override val viewModel: DeliveryToShopViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_shop_list

    override fun getScreenName() = Analytics.ScreenName.DeliveryToShop

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the flag is re-read when the screen returns; with no arguments
        // the view model keeps its default.
        arguments?.let(viewModel::setArguments)
    }
}
