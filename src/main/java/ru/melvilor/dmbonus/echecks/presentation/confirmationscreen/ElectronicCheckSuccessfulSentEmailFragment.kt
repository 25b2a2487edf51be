/*
 * Shows the confirmation screen after a cheque email is sent and binds ConfirmationViewModel state
 * to a toolbar and a button. Once the view exists, two coroutines on the view lifecycle each
 * collect one state flow while the view is at least STARTED. Each emission rebinds the matching
 * view. Collection stops when the view drops below STARTED and restarts on return, so bindings do
 * not run while the view is stopped.
 */
package ru.melvilor.dmbonus.echecks.presentation.confirmationscreen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.echecks.databinding.EchecksConstraintBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class ElectronicCheckSuccessfulSentEmailFragment : ConfirmationScreenHiltFragment() {

    override val screenName = Analytics.ScreenName.ElectronicCheckSuccessfulSentEmail
    override val layoutRes: Int = R.layout.fragment_electronic_check_sucessful_sent_email
    override val defaultBackgroundColor: Int = R.color.surface_secondary
    override val viewModel: ConfirmationViewModel by viewModels()

    private val binding by viewBindingLazy(EchecksConstraintBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the view lifecycle rather than the fragment's, so collection ends with the view
        // even while the fragment sits on the back stack.
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toolbarState.collect { binding.toolbarView.bindState(it) }
            }
        }
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buttonState.collect { state ->
                    // The button state may be absent; only bind when there is one
                    if (state != null) {
                        binding.buttonView.bindState(state)
                    }
                }
            }
        }
    }
}
