/*
 * Shows the terms of use in a bottom sheet whose content comes entirely from
 * TermsOfUseViewModel.state. onCreate passes the fragment arguments to the view model.
 * onViewCreated sets up the sheet chrome, finds the description and button views, and collects the
 * state flow while the view is at least STARTED. It then calls setBtn to build the state that the
 * collector renders.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.termsofuse

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class TermsOfUseBottomSheet : BaseBottomSheet() {

    override val viewModel: TermsOfUseViewModel by viewModels()
    override val screenName = Analytics.ScreenName.TermsOfUseBottomSheet
    override val layoutId = R.layout.fragment_terms_of_use
    override val isExpanded = true
    override val isFullHeight = false
    /**
     * These are nullable and cleared in onDestroyView, so the fragment holds no views between a
     * destroyed view and the next onViewCreated.
     */
    private var descriptionView: TextView? = null
    private var buttonView: ButtonItemView? = null

    data class TermsOfUseState(val title: String,
                               val text: SpannableString?,
                               val buttonState: ButtonItem.State)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * start runs only when arguments exist; without them the view model's authType stays null.
         */
        arguments?.apply {
            viewModel.start(this, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        descriptionView = null
        buttonView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.visibility = View.VISIBLE
        titleBar.visibility = View.VISIBLE
        bottomContainer.visibility = View.GONE
        close.visibility = View.VISIBLE

        descriptionView = view.findViewById(R.id.cabinet_terms_of_use_description)
        buttonView = view.findViewById(R.id.cabinet_terms_of_use_button)
        // Without a LinkMovementMethod, the clickable spans built by the view model would show but
        // not respond to taps.
        descriptionView?.movementMethod = LinkMovementMethod.getInstance()

        val stateFlow = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The flow starts as null, so nothing is drawn until setBtn publishes a state.
                stateFlow.collect { state ->
                    state?.let {
                        title.text = it.title
                        descriptionView?.text = it.text
                        buttonView?.bindState(it.buttonState)
                    }
                }
            }
        }
        // Because a StateFlow hands its latest value to each new collector, this state is rendered
        // even though it is set after the collector launches; each new view rebuilds it.
        viewModel.setBtn()
    }
}
