/*
 * Shows a fullscreen authorization error with a close icon and a retry button whose appearance
 * comes from the view model's state flow. Tapping close and pressing system back both call the
 * navigator's back with two null arguments. The back callback is enabled only between onResume and
 * onPause, and the button is rebound on each state the flow emits.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.error

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.applyWindowInsets
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Fullscreen error in authorization in cabinet
 */
class CabinetAuthErrorFragment : BaseFragment() {

    override val viewModel: CabinetAuthErrorViewModel by viewModels()
    override val layoutId get() = R.layout.fragment_cabinet_auth_error
    override val defaultWindowBackground: Int get() = R.color.colorAmethyst

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.CabinetAuthError

    /**
     * These hold views only between onViewCreated and onDestroyView, which clears them so the
     * destroyed view hierarchy is not retained.
     */
    private var closeIcon: ImageView? = null
    private var tryAgainButton: ButtonItemView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        closeIcon = null
        tryAgainButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            closeIcon = findViewById(R.id.close_icon)
            tryAgainButton = findViewById(R.id.try_again_btn)
        }
        applyWindowInsets()
        closeIcon?.setClickListener(::onCloseClick)
        // Tying the callback to the view lifecycle owner lets the dispatcher drop it once this
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // The flow is collected only while the view is at least STARTED, and collection
            // restarts each time the view returns to that state. Any null state is passed straight
            // to bindStateOptional.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { state ->
                    tryAgainButton?.bindStateOptional(state)
                }
            }
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.navigator.back(null, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, the callback is disabled so back presses go to other enabled handlers
        // instead of this screen.
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    private fun onCloseClick() {
        viewModel.navigator.back(null, null)
    }
}
