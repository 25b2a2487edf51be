package ru.melvilor.dmbonus.authorization.presentation.phone

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ScreenMarker
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.zoo.R

class EnterPhoneFragment : PhoneHiltFragment(), ScreenMarker {

    private val binding by viewBindingLazy(EnterPhoneBinder(0))

    override fun getScreenName() = Analytics.ScreenName.CabinetEnterPhone

    override fun getDefaultBackgroundColor() = R.color.base_light4

    override fun getLayoutRes() = R.layout.fragment_auth_enter_phone_view

    override val viewModel: AuthEnterPhoneViewModel by viewModels()

    /**
     * Enabled from creation; while registered and enabled, a back press only clears auth data and
     * the default back navigation does not run.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.clearAuthData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate, so it runs once per fragment creation, not each time the view is
        // rebuilt.
        viewModel.start()
    }

    /**
     * Disabled before pausing so back presses fall through to other handlers while this screen is
     * not resumed.
     */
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

        // Tied to the view lifecycle, so it is removed when the view is destroyed and added again
        // on the next onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        with(binding) {
            authEnterPhoneAppbarView.initOffsetListener(appBarItem, text)
            // Returning false keeps normal scrolling; the keyboard is hidden on every touch.
            scrollView.setOnTouchListener { _, _ -> hideKeyboard(); return@setOnTouchListener false }

            // Every collector below runs only while the view is at least STARTED, and restarts
            // from the current value after a stop.
            val state = Lifecycle.State.STARTED

            val contentState = viewModel.contentStateFlow.asStateFlow()
            val contentOwner = viewLifecycleOwner
            contentOwner.lifecycleScope.launch {
                contentOwner.repeatOnLifecycle(state) {
                    contentState.collect { appBarItem.set(it.appBarItem) }
                }
            }

            val mask = viewModel.maskFlow
            val maskOwner = viewLifecycleOwner
            maskOwner.lifecycleScope.launch {
                maskOwner.repeatOnLifecycle(state) {
                    mask.collect { subtitleItem.set(it.subtitleItem) }
                }
            }

            val textFieldState = viewModel.textFieldItem.asStateFlow()
            val textFieldOwner = viewLifecycleOwner
            textFieldOwner.lifecycleScope.launch {
                textFieldOwner.repeatOnLifecycle(state) {
                    textFieldState.collect { textFieldItem.bindState(it) }
                }
            }

            val error = viewModel.errorFlow
            val errorOwner = viewLifecycleOwner
            errorOwner.lifecycleScope.launch {
                errorOwner.repeatOnLifecycle(state) {
                    error.collect {
                        // The checkbox error flag follows the message only while unchecked; an
                        // empty message clears the flag.
                        if (!phoneFragment.checkBox.isChecked) {
                            phoneFragment.checkBox.state = CheckBoxItem.State.error(true, it.isNotEmpty())
                        }
                        // An empty string means no error and resets the item.
                        if (it.isNotEmpty()) {
                            errorItem.set(errorItem.item.copy(text = it))
                        } else {
                            errorItem.reset()
                        }
                    }
                }
            }

            val buttonState = viewModel.buttonItem.asStateFlow()
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(state) {
                    buttonState.collect { buttonItem.bindState(it) }
                }
            }

            val buttonContainerState = viewModel.buttonContainerItem.asStateFlow()
            val buttonContainerOwner = viewLifecycleOwner
            buttonContainerOwner.lifecycleScope.launch {
                buttonContainerOwner.repeatOnLifecycle(state) {
                    buttonContainerState.collect { buttonContainerItem.bindState(it) }
                }
            }

            val progressVisible = viewModel.progressVisibleFlow
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch {
                progressOwner.repeatOnLifecycle(state) {
                    // Hide the keyboard once the progress is gone
                    progressVisible.collect { if (!it) hideKeyboard() }
                }
            }
        }
    }

}
