/*
 * Sets up the delivery-to-shop map screen on Hilt_DeliveryToShopFragment. One
 * DeliveryToShopViewModel serves as both the delegating view model and the stores-map view model,
 * and the fragment arguments are passed to it on each start.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytoshop

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class DeliveryToShopFragment : Hilt_DeliveryToShopFragment() {

    override val defaultBackgroundColor: Int
        get() = R.color.baselight5

    private val deliveryToShopViewModel: DeliveryToShopViewModel by viewModels()

    override val viewModel: DelegatingViewModel get() = deliveryToShopViewModel

    override val storesMapViewModel: BaseStoresMapViewModel get() = deliveryToShopViewModel

    override val screenName = Analytics.ScreenName.DeliveryToShop

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the flag is read again each time the screen becomes
        // visible. When there are no arguments, the call is skipped and the flag keeps its
        // previous value.
        arguments?.let(deliveryToShopViewModel::setArguments)
    }
}
