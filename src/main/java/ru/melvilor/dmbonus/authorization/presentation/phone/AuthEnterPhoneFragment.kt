/*
 * Drives the phone-entry step of authorization. The view model is started once in onCreate, then
 * six of its flows (title, subtitle, text field, links, button and progress) are mirrored into
 * views while the view is at least STARTED. A back-press callback is tied to the view lifecycle
 * and toggled by onResume and onPause, so back presses go to the view model's logout instead of
 * the default navigation. On stop, removeSoftInputFlags is called.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthEnterPhoneBinding
import ru.melvilor.dmbonus.ext.applyInsets
import ru.melvilor.dmbonus.ext.removeSoftInputFlags
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class AuthEnterPhoneFragment : BaseFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetEnterPhone
    @LayoutRes
    override val layoutId: Int = R.layout.fragment_auth_enter_phone_view

    @get:ColorRes
    override val defaultWindowBackground get() = R.color.baselight5

    /**
     * viewModels() scopes the instance to this fragment, so it outlives view recreation and
     * configuration changes.
     */
    override val viewModel: AuthEnterPhoneViewModel by viewModels()

    private val binding by viewBinding(AuthEnterPhoneBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so start runs once per fragment instance
        // and not again each time the view is rebuilt from the back stack.
        viewModel.start()
    }

    override fun onPause() {
        // Disabled before super.onPause so that, while another screen or dialog is in front, back
        // presses are not sent to onLogout.
        backPressedCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    override fun onStop() {
        removeSoftInputFlags()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.authEnterPhoneButtonView.applyInsets()
        // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the view
        // is destroyed, and each new view adds it again.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        with(binding) {
            authEnterPhoneAppbarView.initOffsetListener(authEnterPhoneToolbarView, authEnterPhoneTitleView)
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so
                // views are only written while visible and get the latest state on restart.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // filterNotNull skips null values, so the title keeps its previous text until
                    // a non-null value arrives.
                    viewModel.contentTitleFlow.filterNotNull().collect { state ->
                        authEnterPhoneTitleView.text = state
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collected without filterNotNull, so every emitted subtitle state reaches
                    // bindState.
                    viewModel.contentSubtitleFlow.collect { state ->
                        authEnterPhoneSubtitleView.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.textFieldStateFlow.filterNotNull().collect { state ->
                        authEnterPhoneEditView.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.contentLinksFlow.filterNotNull().collect { state ->
                        authEnterPhoneTermsView.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.buttonStateFlow.filterNotNull().collect { state ->
                        authEnterPhoneButtonView.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Unfiltered like the subtitle, so every progress value is passed to progress.
                    viewModel.progressStateFlow.collect { state ->
                        progress(state)
                    }
                }
            }
        }
    }

    /**
     * Built with enabled = true, but its real state is set by onResume and onPause. While it is
     * enabled, it replaces the default back behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onLogout()
        }
    }
}
