/*
 * Shows an expanded bottom sheet that lets the user pay for an order. The view model is started
 * once in onCreate from the fragment arguments, and the views are bound in onViewCreated. While
 * the fragment is started, the Google Pay delegate's exchanger listens for results under a fixed
 * key, and onStop releases that key. The view model's LiveData then drives the totals block, the
 * pay button, the loading spinner and whether the sheet can be dismissed.
 */
package ru.melvilor.dmbonus.orders.presentation.orderpay

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.updateTopPadding
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.zoo.R

class OrderNativePayDialogFragment: BaseOrderPayFragment() {

    /**
     * Scoped to this fragment, so the same instance and its started state survive configuration
     * changes.
     */
    override val viewModel: OrderNativePayViewModel by viewModels()
    override val layoutId = R.layout.fragment_basket_total
    override val screenName = Analytics.ScreenName.BasketTotal
    override val isExpanded = true

    /**
     * Kept nullable and cleared in onDestroyView so the fragment holds no views once its view is
     * gone.
     */
    private var payButton: BigButtItemView? = null
    private var basketTotalView: BasketTotalItemView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are null, start never runs, and the view model's lateinit order data stays
        // unset.
        arguments?.let(viewModel::start)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        payButton = null
        basketTotalView = null
    }

    override fun onStart() {
        super.onStart()
        val googlePayDelegate = viewModel.googlePayDelegate
        // Subscribes under the same key that onStop removes, so only the started fragment receives
        // Google Pay results.
        googlePayDelegate.exchanger.subscribe("GOOGLE_PAY_RESULT_KEY", googlePayDelegate.resultListener)
    }

    override fun onStop() {
        super.onStop()
        viewModel.googlePayDelegate.exchanger.unsubscribe("GOOGLE_PAY_RESULT_KEY")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The base layout's bottom container is hidden because this screen draws its own pay
        // button.
        bottomContainer.gone()
        title.apply {
            setText(R.string.pay_order)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
            // The 16.dp is converted to pixels by the dp extension before it is applied as top
            // padding.
            updateTopPadding(16.dp, this)
        }

        payButton = view.findViewById(R.id.pay_button)
        basketTotalView = view.findViewById(R.id.basket_total)

        // The observed value is not read here; each change only re-runs the single bottom-sheet
        // callback setup against this view.
        viewModel.isCancellableState.observe(viewLifecycleOwner) {
            singleBottomSheetCallback(this, view)
        }
        viewModel.totalItemState.observe(viewLifecycleOwner) { state ->
            basketTotalView?.setState(state)
        }
        viewModel.payButtonState.observe(viewLifecycleOwner) { state ->
            payButton?.setState(state)
        }
        // The loading flag is shown as a spinner on the totals view rather than as a separate
        // overlay.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                basketTotalView?.showProgress()
            } else {
                basketTotalView?.hideProgress()
            }
        }

        viewModel.googlePayDelegate.let { googlePayDelegate ->
            lifecycle.addObserver(googlePayDelegate)
            googlePayDelegate.completeOrderResult.observe(viewLifecycleOwner) { result ->
                googlePayDelegate.handleGooglePayResult(result) { toBack() }
            }
        }
    }
}
