/*
 * Shows a bottom sheet whose only live content is a big button drawn from the state flow of its
 * view model. When the view is created, it hides the sheet's title bar and bottom container, finds
 * the button, and starts collecting the state for as long as the view lives. Each emitted state is
 * bound onto the button. onDestroyView drops the button reference so that the fragment, which
 * outlives its view, does not keep the old view.
 */
package ru.melvilor.dmbonus.legacy.presentation.fitting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * @see FittingInfoViewModel
 * @see R.layout.dialog_fitting_info
 */
class FittingInfoDialogFragment : BottomSheetBaseFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.FittingInfoPage

    override val layoutId: Int
        get() = R.layout.dialog_fitting_info

    override val viewModel: BaseViewModel by viewModels<FittingInfoViewModel>()

    override val isExpanded: Boolean
        get() = true

    /**
     * This field is nullable because the button exists only between onViewCreated and
     * onDestroyView. The collector uses a safe call, so an emission that arrives after the field
     * is cleared changes nothing.
     */
    private var button: BigButtItemView? = null

    override fun onDestroyView() {
        // The reference is cleared before the base class tears down the view, so the destroyed
        // button cannot be reached from the fragment.
        button = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        titleBar.hide()
        bottomContainer.hide()

        button = view.findViewById(R.id.dialog_fitting_info_accessibly)

        // The cast assumes the view model is always a FittingInfoViewModel, although the
        // overridden property is typed as BaseViewModel.
        val state = (viewModel as FittingInfoViewModel).state.asStateFlow()
        // The view lifecycle owner is captured once so that launch and repeatOnLifecycle use the
        // same owner. Its scope is cancelled when the view is destroyed, and this ends the
        // collection.
        val lifecycleOwner = viewLifecycleOwner
        // Collects the button state only while the view is at least started
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A StateFlow hands its current value to each new collector, so every return to
                // STARTED rebinds the button with the latest state at once.
                state.collect { buttonState ->
                    button?.bindState(buttonState)
                }
            }
        }
    }
}
