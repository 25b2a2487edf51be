/*
 * Shows an order payment sheet whose total and pay button are bound from OrderNativePayViewModel
 * LiveData. The view model is started from the arguments in onCreate, before onViewCreated finds
 * the views and subscribes. On execution, sibling fragments implementing
 * OrderNativePayDialogListener are notified. Payment delegates observe the fragment lifecycle, and
 * Google Pay results are observed only between onStart and onStop.
 */
package ru.melvilor.dmbonus.presentation.orders.orderpay

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemView
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.setTopMargin
import viewutils.visible

@AndroidEntryPoint
class OrderNativePayDialogFragment : Hilt_OrderNativePayDialogFragment() {

    /**
     * Set in initUI and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var totalView: BasketTotalItemView? = null
    private var payButton: BigButtItemView? = null

    override val viewModel: OrderNativePayViewModel by viewModels()

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.BasketTotal
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
        observeData(view)
    }

    override fun isExpanded() = true

    private fun initUI(view: View) {
        bottomContainer.gone()

        initTitle()

        payButton = view.findViewById(R.id.pay_button)
        totalView = view.findViewById(R.id.basket_total)
    }

    private fun initTitle() {
        val title = title
        title.setText(ru.melvilor.dmbonus.ui.R.string.pay_order)
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
        title.setTopMargin(16.dp)
    }

    private fun observeData(view: View) {
        viewModel.isCancellableState.observe(viewLifecycleOwner) {
            // A null value is ignored and leaves the current cancelable setting unchanged.
            it?.let { isCloseable -> setCloseable(view, isCloseable) }
        }
        viewModel.totalItemState.observe(viewLifecycleOwner) { state ->
            totalView?.apply {
                bindState(state)
                visible()
            }
        }
        viewModel.payButtonState.observe(viewLifecycleOwner) { state -> payButton?.bindState(state) }
        viewModel.isExecutedState.observe(viewLifecycleOwner) { isExecuted ->
            if (isExecuted == true) {
                parentFragment?.childFragmentManager?.fragments
                    ?.filterIsInstance<OrderNativePayDialogListener>()
                    ?.forEach { it.onPayExecuted() }
            }
        }
        viewModel.googlePayDelegate.let {
            lifecycle.addObserver(it)
            it.requestGooglePayPaymentData.observe(viewLifecycleOwner) { pm ->
                if (pm != null) {
                    // The request is skipped when the fragment has no activity.
                    val (token, price) = pm
                    activity?.let { requireActivity -> it.requestPaymentDataFromUser(requireActivity, token, price) }
                }
            }
        }
        viewModel.samsungPayDelegate.let { lifecycle.addObserver(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        payButton = null
        totalView = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the view model is never started.
        arguments?.let { viewModel.start(it) }
    }

    private fun setCloseable(view: View, isCloseable: Boolean) {
        isCancelable = isCloseable
        // A sheet that cannot be cancelled also has dragging disabled on its view.
        if (!isCloseable) {
            disableDragFor(view)
        }
        close.visibility = if (isCloseable) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = R.layout.fragment_basket_total

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so results are observed only while the fragment is started.
        viewModel.googlePayDelegate.observeGooglePayResult()
    }

    override fun onStop() {
        super.onStop()
        viewModel.googlePayDelegate.removeObserveGooglePayResult()
    }
}
