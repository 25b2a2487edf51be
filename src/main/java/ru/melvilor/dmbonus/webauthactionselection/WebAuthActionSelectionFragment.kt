/*
 * Binds the web sign-in action dialog to its view model by collecting three state flows (header,
 * description and buttons) and pushing each non-null value into the matching view from the binder.
 * Each flow gets its own coroutine on the view lifecycle, and collection runs only while that
 * lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.webauthactionselection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy

class WebAuthActionSelectionFragment : WebAuthActionSelectionBase() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.WebAuthActionSelection

    override val contentLayoutId: Int = ru.melvilor.dmbonus.zoo.R.layout.dialog_web_auth_action_selection
    /**
     * Views are looked up lazily through the binder, so they are only touched after the view
     * exists, inside the collectors below.
     */
    private val viewBinding by viewBindingLazy(WebAuthActionSelectionBinder())

    override val viewModel: WebAuthActionSelectionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // restarts it on return; a StateFlow then re-emits its latest value, so the views
                // are rebound.
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The view model starts every flow at null, and null emissions are skipped
                    // instead of clearing the view.
                    headerState.collect { state ->
                        if (state != null) viewBinding.webAuthActionSelectionHeader.bindState(state)
                    }
                }
            }

            val descriptionOwner = viewLifecycleOwner
            descriptionOwner.lifecycleScope.launch {
                descriptionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    descriptionState.collect { state ->
                        if (state != null) viewBinding.webAuthActionSelectionDescription.bindState(state)
                    }
                }
            }

            val buttonsOwner = viewLifecycleOwner
            buttonsOwner.lifecycleScope.launch {
                buttonsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonsState.collect { state ->
                        if (state != null) {
                            viewBinding.webAuthActionSelectionSuccess.bindState(state.successButtonState)
                            viewBinding.webAuthActionSelectionCancel.bindState(state.cancelButtonState)
                        }
                    }
                }
            }
        }
    }
}
