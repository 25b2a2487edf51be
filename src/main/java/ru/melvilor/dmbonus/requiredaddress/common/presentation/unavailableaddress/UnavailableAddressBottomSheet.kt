/*
 * Shows the unavailable-address sheet content. In onCreate the view model is started from the
 * fragment arguments. Once the view exists, two collectors push the view model's non-null header
 * and button states into the bound views. The binding is built lazily from the content layout, so
 * it can only be read after the view exists, as onViewCreated does. Both collectors are tied to
 * the view lifecycle and run only while it is at least STARTED, starting again each time it
 * returns to that state.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.requiredaddress.common.databinding.DialogWithButtonBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class UnavailableAddressBottomSheet : BaseUnavailableAddressDialog() {
    override val contentLayoutId: Int
        get() = R.layout.fragment_unavailable_address_bottoms_sheet
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.UnavailableAddressBottomSheet

    // Binds the root layout; throws if a required child view is missing.
    private val binding by viewBindingLazy {
        // missingId holds the view being looked up, so the exception names the first lookup that
        // failed; the header is looked up only after the button is found.
        var missingId = R.id.unavailable_address_button
        val button = ViewBindings.findChildViewById<ButtonItemView>(it, missingId)
        if (button != null) {
            missingId = R.id.unavailable_address_header_view
            val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(it, missingId)
            if (header != null) {
                return@viewBindingLazy DialogWithButtonBinding(it as LinearLayoutCompat, button, header)
            }
        }
        throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(missingId))
    }
    private val unavailableAddressViewModel by viewModels<UnavailableAddressViewModel>()
    override val viewModel: DelegatingViewModel
        get() = unavailableAddressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, start is never called; savedInstanceState is passed through as it is,
        // which is null on first creation.
        arguments?.let { unavailableAddressViewModel.start(it, savedInstanceState) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // filterNotNull drops null states, so bindState is never called with null.
        val headerState = unavailableAddressViewModel.headerStateFlow.filterNotNull()
        val headerView = binding.header
        val headerLifecycleOwner = viewLifecycleOwner
        headerLifecycleOwner.lifecycleScope.launch {
            headerLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerState.collect { headerView.bindState(it) }
            }
        }

        val buttonState = unavailableAddressViewModel.buttonStateFlow.filterNotNull()
        val buttonView = binding.button
        val buttonLifecycleOwner = viewLifecycleOwner
        buttonLifecycleOwner.lifecycleScope.launch {
            buttonLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonState.collect { buttonView.bindState(it) }
            }
        }
    }
}
