/*
 * Shows an advertisement information dialog whose header and button are driven by the view model's
 * state flows. The view binding is built by hand from the inflated layout. After the view is
 * created, one coroutine per view is started for the header and the button, and each collects only
 * while the view lifecycle is at least STARTED. The view model's start is then called each time
 * the view is created.
 */
package ru.melvilor.dmbonus.advertisement.presentation.information

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.advertisement.databinding.AdvertisementInfoBinding
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

internal class AdvertisementInfoFragment : HiltAdvertisementInfoDialog() {

    override val viewModel by viewModels<AdvertisementInfoViewModel>()

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.AdvertisementInformation

    override val contentLayoutId: Int =  R.layout.fragment_advertisement_info_view

    private val binding by viewBindingLazy { view: View ->
        var id = R.id.advertisement_button_view
        val button = ViewBindings.findChildViewById(view, R.id.advertisement_button_view) as ButtonItemView?
        if (button != null) {
            id = R.id.advertisement_header_view
            val header = ViewBindings.findChildViewById(view, R.id.advertisement_header_view) as HeaderForDialogItemView?
            if (header != null) {
                // This cast requires the layout's root view to be a LinearLayout.
                return@viewBindingLazy AdvertisementInfoBinding(view as LinearLayout, button, header)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the binding here makes a missing child view throw during view creation rather
        // than later inside a collector.
        val viewBinding = binding

        val headerState = viewModel.headerFlow
        val header = viewBinding.header
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and begins again from the flow
            // when it returns.
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null states are skipped, so the header keeps whatever it last showed.
                headerState.collect { it?.let(header::bindState) }
            }
        }

        val buttonState = viewModel.buttonFlow
        val button = viewBinding.button
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null button states are also skipped, leaving the previously bound state in
                // place.
                buttonState.collect { it?.let(button::bindState) }
            }
        }

        // This call comes after both collectors have been launched.
        viewModel.start()
    }
}
