/*
 * Shows a full-height, non-expanded alert that asks whether to cancel an order, with all texts and
 * actions supplied by its view model. On creation it hides the base sheet's title, title bar,
 * close button and bottom container. It then starts the view model with the fragment arguments,
 * finds its views and renders each emitted CancelOrderAlertState. While the state is loading, a
 * progress view replaces the button row.
 */
package ru.melvilor.dmbonus.presentation.orders.cancelorderalert

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

@AndroidEntryPoint
class CancelOrderAlert : Hilt_CancelOrderAlert() {

    override val viewModel: CancelOrderAlertViewModel by viewModels()

	override fun getScreenName(): Analytics.ScreenName {
		return Analytics.ScreenName.CancelOrderAlert
	}

    override fun getLayoutId(): Int? {
        return R.layout.cancel_order_alert
    }

    private lateinit var orderTitle: TextView
    private lateinit var text: TextView
    private lateinit var paidAlert: TextView
    private lateinit var closeAlert: TextView
    private lateinit var cancelOrder: TextView
    private lateinit var btns: LinearLayout
    private lateinit var progress: BigProgressErrorView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        // Without arguments, start is skipped, so the view model gets neither arguments nor the
        // saved state.
        arguments?.let {
            viewModel.start(it, savedInstanceState)
        }

        orderTitle = view.findViewById(R.id.cancel_order_alert_title)
        text = view.findViewById(R.id.cancel_order_alert_text)
        paidAlert = view.findViewById(R.id.cancel_order_alert_paid_alert)
        closeAlert = view.findViewById(R.id.cancel_order_alert_dont_cancel)
        cancelOrder = view.findViewById(R.id.cancel_order_alert_cancel)
        btns = view.findViewById(R.id.cancel_order_alert_btns)
        progress = view.findViewById(R.id.cancel_order_alert_progress)

	    // Registered after all views are found, so bindState can use the lateinit fields; updates
	    // stop with the view lifecycle.
	    viewModel.state.observe(viewLifecycleOwner) { bindState(it) }
    }

    override fun isFullHeight() = true

	override fun isExpanded() = false

	/**
	 * Rebinds every field on each emission, so the buttons call the handlers of the latest state.
	 */
	private fun bindState(state: CancelOrderAlertState) {
        orderTitle.setOptional(state.title)
        text.setOptional(state.text)
        paidAlert.setOptional(state.paidAlert)
        // A null handler makes the button do nothing instead of failing.
        closeAlert.setOnClickListener { state.close?.invoke() }
        cancelOrder.setOnClickListener { state.cancelOrder?.invoke() }

        // Only Progress hides the buttons; any other request state, an error included, shows them
        // again.
        if (state.loading is RequestState.Progress) {
            progress.show()
            btns.hide()
        } else {
            progress.hide()
            btns.show()
        }
        // The progress view receives every state, even when it is hidden.
        progress.bindState(state.loading)
    }

}
