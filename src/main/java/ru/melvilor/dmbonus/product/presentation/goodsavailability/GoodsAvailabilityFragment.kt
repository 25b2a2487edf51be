/*
 * Hosts a stores map screen, with its dependencies injected through Hilt. One view model instance,
 * created lazily and scoped to this fragment, backs both the general view model role and the
 * stores map role that the base class asks for. After the base class finishes view setup, segments
 * on the shop list map are enabled.
 */
package ru.melvilor.dmbonus.product.presentation.goodsavailability

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.old.BaseStoresMapViewModel
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class GoodsAvailabilityFragment : Hilt_GoodsAvailabilityFragment() {

    private val goodsAvailabilityViewModel: GoodsAvailabilityViewModel by viewModels()

    /**
     * Returns the same object as storesMapViewModel, so both roles share one state.
     */
    override val viewModel: DelegatingViewModel get() = goodsAvailabilityViewModel

    override val storesMapViewModel: BaseStoresMapViewModel get() = goodsAvailabilityViewModel

    /**
     * Fills the screen's window background; the base class asks for it.
     */
    override val defaultBackgroundColor: Int get() = R.color.baselight5

    override val screenName = Analytics.ScreenName.GoodsAvailability

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so the base class's own view setup has already happened
        // when segments are turned on.
        binding.shopListMap.setSegmentsEnabled(true)
    }
}
