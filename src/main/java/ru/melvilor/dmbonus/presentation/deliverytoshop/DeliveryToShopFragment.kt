/*
 * Hosts the delivery-to-shop store list screen through Hilt, with the shop list layout, a white
 * window background, the DeliveryToShop analytics screen name and a viewModels-provided view
 * model.
 */
package ru.melvilor.dmbonus.presentation.deliverytoshop

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class DeliveryToShopFragment : Hilt_DeliveryToShopFragment() {

    override val layoutId: Int? get() = R.layout.fragment_shop_list
    override val viewModel: DeliveryToShopViewModel by viewModels()

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.DeliveryToShop

    override val defaultWindowBackground get() = R.color.colorWhite

}
