/*
 * Shows an authentication error screen with a close icon and a try-again button. The close icon
 * and the system back press both go to the view model's close. The button is bound to a state that
 * the view model builds, including its click action. The back callback is registered against the
 * view lifecycle and is enabled only while the fragment is resumed.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.error

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.R as RUi

class CabinetAuthErrorFragment : Hilt_CabinetAuthErrorFragment() {

    /**
     * Created enabled, so it takes the back press instead of the default handling and closes
     * through the view model.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = close()
    }

    override val viewModel: CabinetAuthErrorViewModel by viewModels()

    private var iconClose: ImageView? = null
    private var tryAgainButton: BigButtItemView? = null

    override fun getLayoutId(): Int? {
        return R.layout.fragment_cabinet_auth_error
    }

    override fun getDefaultWindowBackground(): Int {
        return R.color.colorAmethyst
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.CabinetAuthError
    }

    override fun onDestroyView() {
        super.onDestroyView()
        iconClose = null
        tryAgainButton = null
    }

    override fun onPause() {
        super.onPause()
        // While paused, this callback is switched off so back presses reach other callbacks or the
        // default handling.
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
        // The view model sets this state in its init block, so the observer receives it as soon as
        // it is attached.
        viewModel.tryAgainButtonState.observe(viewLifecycleOwner) { state ->
            state?.let { tryAgainButton?.bindState(it) }
        }
    }

    private fun initViews(view: View) {
        iconClose = view.findViewById(RUi.id.close_icon)
        tryAgainButton = view.findViewById(R.id.try_again_btn)

        // Hides any soft keyboard that is still open when the view is set up, so it does not cover
        // the screen.
        KeyboardUtils.hideKeyboard(this)
        iconClose?.let { icon -> ViewUtils.setOnClick(icon) { close() } }
    }

    private fun initOnBackPressedListener() {
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, and
        // onViewCreated adds it again for a new view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    private fun close() = viewModel.close()
}
