/*
 * Shows a dialog whose one dynamic element, a big button, is driven by the view model's state
 * flow. Once the view exists, the title bar and bottom container are hidden and the button view is
 * looked up. Only then is the flow collected, and the button reference is cleared again when the
 * view is destroyed.
 */
package ru.melvilor.dmbonus.presentation.fitting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.ext.gone

import ru.melvilor.dmbonus.analytics.Analytics

class FittingInfoDialogFragment :
    Hilt_FittingInfoDialogFragment() {

    override val layoutId: Int get() = R.layout.dialog_fitting_info
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.FittingInfoPage
    override val isExpanded: Boolean get() = true
    override val viewModel: FittingInfoViewModel by viewModels()

    /**
     * Non-null only between initViews and onDestroyView, which is why binding goes through a safe
     * call.
     */
    private var accessiblyButton: BigButtItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeData: a StateFlow hands its current value to a new collector at
        // once, and with no button yet that value would be dropped by the safe call.
        initViews(view)
        observeData()
    }

    override fun onDestroyView() {
        // The collector runs in the view lifecycle's scope, so it stops together with the view and
        // no later emissions reach the null-safe call.
        accessiblyButton = null
        super.onDestroyView()
    }

    private fun initViews(view: View) = with(view) {
        titleBar.gone()
        bottomContainer.gone()

        accessiblyButton = findViewById(R.id.dialog_fitting_info_accessibly)
    }

    private fun observeData() = with(viewModel) {
        // Every emitted state, including the initial default one, is bound to the button as a
        // whole.
        accessiblyState.onEach { state ->
            accessiblyButton?.bindState(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
