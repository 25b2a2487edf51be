/*
 * Dialog showing four clarification texts supplied by its view model. onViewCreated binds the four
 * text views and starts collecting the view model's state while the view is at least STARTED,
 * writing every clarification on each emission. It then starts the view model and hides the base
 * dialog's title bar and bottom container.
 */
package ru.melvilor.dmbonus.legacy.presentation.expressconditions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.zoo.R

class ExpressConditionsDialogFragment: BaseDialogFragment() {

    private val viewModel: ExpressConditionsDialogViewModel by viewModels()

    /**
     * Assigned in onViewCreated before collection begins; reading one before that throws.
     */
    private lateinit var clarification1View: TextView
    private lateinit var clarification2View: TextView
    private lateinit var clarification3View: TextView
    private lateinit var clarification4View: TextView

    override fun getLayoutId() = R.layout.dialog_express_conditions

    override fun getScreenName() = Analytics.ScreenName.ExpressConditionsDialog

    override fun getViewModel(): BaseViewModel = viewModel

    override fun isExpanded() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clarification1View = view.findViewById(R.id.dialog_express_conditions_condition_clarification1)
        clarification2View = view.findViewById(R.id.dialog_express_conditions_condition_clarification2)
        clarification3View = view.findViewById(R.id.dialog_express_conditions_condition_clarification3)
        clarification4View = view.findViewById(R.id.dialog_express_conditions_condition_clarification4)

        val stateFlow = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        // Tied to the view's lifecycle rather than the fragment's, so collection stops when the
        // view is destroyed; repeatOnLifecycle cancels it on stop and restarts it on each return
        // to STARTED.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    clarification1View.text = state.clarification1
                    clarification2View.text = state.clarification2
                    clarification3View.text = state.clarification3
                    clarification4View.text = state.clarification4
                }
            }
        }

        // The arguments bundle is passed when the fragment has one, otherwise the no-argument
        // overload is used.
        arguments?.let {
            viewModel.start(it)
        } ?: viewModel.start()

        titleBar.gone()
        bottomContainer.gone()
    }

}
