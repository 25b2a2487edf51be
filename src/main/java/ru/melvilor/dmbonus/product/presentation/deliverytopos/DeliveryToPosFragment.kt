/*
 * Hosts a stores-map screen backed by one DeliveryToPosViewModel, which serves as both its
 * delegating and its stores-map view model. Fragment arguments go to that view model on each
 * start, and map segments are turned on once the view exists.
 */
package ru.melvilor.dmbonus.product.presentation.deliverytopos

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.zoo.R as zoo_R

@AndroidEntryPoint
class DeliveryToPosFragment : Hilt_DeliveryToPosFragment() {

    override val screenName = Analytics.ScreenName.DeliveryToPos

    private val deliveryToPosViewModel: DeliveryToPosViewModel by viewModels()

    override val viewModel: DelegatingViewModel get() = deliveryToPosViewModel

    /**
     * Returns the same instance as viewModel, so both roles share one state.
     */
    override val storesMapViewModel: BaseStoresMapViewModel get() = deliveryToPosViewModel

    override val defaultBackgroundColor: Int
        get() = zoo_R.color.baselight5

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so the same bundle may be set repeatedly.
        // Nothing is passed when arguments are null.
        arguments?.let { deliveryToPosViewModel.setArguments(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comes after super.onViewCreated so the base fragment's setup runs first.
        binding.shopListMap.setSegmentsEnabled(true)
    }

}
