/*
 * Shows the authorization error screen with a close view, a retry button drawn from the view
 * model's state, and a back-press handler, all leaving the auth flow through the same navigator
 * call. The view model builds the button state in onCreate, and the view collects it while
 * started.
 */
package ru.melvilor.dmbonus.authorization.presentation.error

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthImageButtonBinding
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class AuthErrorFragment : ErrorHiltFragment() {

    override val viewModel: AuthErrorViewModel by viewModels()
    private val binding by viewBindingLazy(AuthImageButtonBinding::bind)

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetAuthError

    /**
     * Created enabled, then toggled by onResume and onPause, so back presses are taken only while
     * this screen is resumed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.navAuthorization.canNavigateBack()
        }
    }

    override val layoutRes: Int = R.layout.fragment_auth_error_view

    override val defaultBackgroundColor: Int = R.color.colorAmethyst

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists; until it does, the state flow holds null.
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
    }

    override fun onPause() {
        backCallback.isEnabled = false
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again on the next onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        binding.authErrorCloseView.setOnDebouncedClickListener { viewModel.navAuthorization.canNavigateBack() }
        // Drops the initial null, so bindState only receives a built state.
        val buttonStates = viewModel.state.filterNotNull()
        val actionView = binding.authErrorActionView
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and the StateFlow replays its
            // current value, so the button is rebound each time.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonStates.collect { buttonState ->
                    actionView.bindState(buttonState)
                }
            }
        }
    }

}
