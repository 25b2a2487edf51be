/*
 * Shows a full-screen error with a close icon, a large back button and an optional message. The
 * message is read from the fragment arguments, and the back button's look comes from
 * FullscreenErrorViewModel through LiveData. The close icon and the system back press both call
 * the view model's close, and so does the button's own click handler, so the screen always leaves
 * through one navigation call. View references exist only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.presentation.common.fullscreenerror

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

class FullScreenErrorFragment : Hilt_FullScreenErrorFragment() {

    private val viewModel by viewModels<FullscreenErrorViewModel>()

    override fun getLayoutId(): Int? = R.layout.fragment_fullscreen_error

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.FullscreenError

    override fun getViewModel(): FullscreenErrorViewModel = viewModel

    /**
     * These stay null outside the view's lifetime, which is why every use goes through a safe
     * call.
     */
    private var closeButton: ImageView? = null
    private var backButton: BigButtItemView? = null
    private var message: TextView? = null

    /**
     * Clearing the references lets the destroyed view hierarchy be garbage collected while the
     * fragment instance itself may still be kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeButton = null
        backButton = null
        message = null
    }

    override fun getDefaultWindowBackground(): Int {
        return R.color.colorAmethyst
    }

    /**
     * While paused, the callback is disabled, so back presses go to other dispatcher callbacks
     * instead of closing this screen.
     */
    override fun onPause() {
        super.onPause()
        onBackPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initOnBackPressedListener()

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Null
        // states are ignored.
        viewModel.backButtonState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                backButton?.bindState(state)
            }
        }
    }

    /**
     * This is registered against viewLifecycleOwner, so the dispatcher drops it when the view is
     * destroyed and it is added again on the next onViewCreated.
     */
    private val onBackPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                close()
            }
        }

    private fun close() {
        viewModel.close()
    }

    private fun initOnBackPressedListener() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    private fun initViews(view: View) {
        closeButton = view.findViewById(R.id.fullscreen_error_close_button)
        backButton = view.findViewById(R.id.fullscreen_error_back_button)
        message = view.findViewById(R.id.fullscreen_error_message)

        // The message is replaced only when the argument is present. Otherwise the layout's own
        // text stays.
        arguments?.getString("ARG_MESSAGE")?.let { text -> message?.text = text }

        KeyboardUtils.hideKeyboard(this)

        closeButton?.let { button -> ViewUtils.setClickListener(button) { close() } }
    }
}
