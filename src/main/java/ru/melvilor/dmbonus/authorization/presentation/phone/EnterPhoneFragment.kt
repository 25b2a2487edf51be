/*
 * Shows the phone-entry screen. onCreate starts the view model, and onViewCreated binds each
 * view-model flow to one view while the view is started. Back presses clear auth data instead of
 * leaving, but only between onResume and onPause, when the callback is enabled. The keyboard is
 * hidden on stop, when the scroll view is touched, and when progress becomes invisible.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.databinding.AuthFormBinding
import ru.melvilor.dmbonus.basepresentation.ScreenMarker
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class EnterPhoneFragment : PhoneHiltFragment(), ScreenMarker {

    /**
     * The result of EnterPhoneBinder(0) is cast to AuthFormBinding, and a different type fails at
     * runtime.
     */
    private val binding by viewBinding({ EnterPhoneBinder(0)(it) as AuthFormBinding })

    override val screenName = Analytics.ScreenName.CabinetEnterPhone

    override val defaultBackgroundColor: Int = R.color.base_light4

    override val layoutRes: Int = R.layout.fragment_auth_enter_phone_view

    override val viewModel: AuthEnterPhoneViewModel by viewModels()

    /**
     * Created enabled and shared across view recreations; onResume and onPause toggle it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.clearAuthData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation rather than once per view recreation.
        viewModel.start()
    }

    override fun onPause() {
        backCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
    }

    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the registration is dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        with(binding) {
            appBar.initOffsetListener(appBarItem, text)
            // Returning false leaves the touch for the scroll view to handle.
            scrollView.setOnTouchListener { _, _ -> hideKeyboard(); false }

            // A null state is skipped, so the view keeps whatever it last showed.
            collectWhileStarted(viewModel.contentStateFlow) { state -> state?.let(appBarItem::bindState) }
            collectWhileStarted(viewModel.maskFlow) { state -> state?.let(firstItem::bindState) }
            collectWhileStarted(viewModel.textFieldItemFlow) { state -> state?.let(textField::bindState) }
            // A null checkbox state means no consent is asked for: the box is hidden.
            collectWhileStarted(viewModel.errorFlow) { state ->
                checkBox.visibility = if (state == null) View.GONE else View.VISIBLE
                state?.let(checkBox::bindState)
            }
            collectWhileStarted(viewModel.buttonFlow) { state -> state?.let(secondItem::bindState) }
            collectWhileStarted(viewModel.buttonContainerFlow) { state -> state?.let(buttonContainer::bindState) }
            // Hide the keyboard once the progress is gone
            collectWhileStarted(viewModel.progressVisibleFlow) { visible -> if (!visible) hideKeyboard() }
        }
    }

    /**
     * Each collector runs only while the view is at least STARTED, and restarts from the current
     * value after a stop.
     */
    private fun <T> collectWhileStarted(flow: Flow<T>, action: (T) -> Unit) {
        // Read once so launch and repeatOnLifecycle share one view lifecycle; calling this before
        // the view exists throws.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }
}
