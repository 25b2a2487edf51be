/*
 * Renders a screen from a view model that builds its content once, showing a header, a caption and
 * a button container. Non-null states from the view model's StateFlow are collected only while the
 * view lifecycle is at least STARTED, and each state is copied onto the bound views.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.freethresholddelivery.databinding.FragmentHighThresholdDeliveryBottomSheetBinding
import ru.melvilor.dmbonus.zoo.R

class HighThresholdDeliveryFragment : BaseScreenFragment() {

    private val binding by viewBinding(FragmentHighThresholdDeliveryBottomSheetBinding::bind)
    private val viewModel: HighThresholdDeliveryViewModel by viewModels()

    override val screenName = Analytics.ScreenName.HighThresholdDelivery
    override val contentLayoutId = R.layout.fragment_high_threshold_delivery_bottom_sheet
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's flow starts as null before a state is stored, so filterNotNull keeps
        // that null from reaching adaptState.
        val states = viewModel.stateFlow.filterNotNull()
        val lifecycleOwner = viewLifecycleOwner
        // Using the view's lifecycle owner stops collection when the view stops and re-delivers
        // the current StateFlow value when it starts again, so views are never updated after being
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                states.collect { state -> adaptState(state) }
            }
        }
    }

    private fun adaptState(state: ViewState) {
        with(state) {
            with(binding) {
                highThresholdDeliveryHeader.adapt(header)
                highThresholdDeliveryCaption.text = caption
                highThresholdDeliveryButton.adapt(buttons)
            }
        }
    }
}
