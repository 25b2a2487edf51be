/*
 * Hosts the order payment bottom sheet. onCreate hands the arguments to its view model, and the
 * Google Pay result subscription follows onStart and onStop. onViewCreated hides the bottom
 * container and restyles the title. It then observes the view model's LiveData, one stream each
 * for cancellability, order items, pay button state, processing and pending payment. The items,
 * button and cancellability updates write into the view binding, so they depend on the view
 * existing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.bottomsheet.BottomSheetTouchListener
import ru.melvilor.dmbonus.basket.api.BasketListener
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.orderdetail.databinding.FragmentBasketTotalBinding
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class OrderPayFragment : OrderPayBottomSheet() {

    /**
     * The view model is scoped to this fragment.
     */
    val viewModel by viewModels<OrderPayViewModel>()
    /**
     * Read through binding.value by the observers below and by OrderItemsObserver, after the view
     * has been created.
     */
    val binding = viewBindingLazy(FragmentBasketTotalBinding::bind)


    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketTotal

    override val extraLayoutRes: Int
        get() = R.layout.fragment_basket_total

    override val isDeepDiscountScreen: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, start is never called.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribing here and unsubscribing in onStop means payment results are only taken while
        // the fragment is started.
        viewModel.googlePayDelegate.subscribeToResult()
    }

    override fun onStop() {
        super.onStop()
        viewModel.googlePayDelegate.unsubscribeFromResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomContainer?.visibility = View.GONE
        titleView?.let {
            it.setText(R.string.pay_order)
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
            // Converts 16 dp to pixels and uses it as the title's top margin.
            setTopMargin(16.dp.toPx, it)
        }
        with(viewModel) {
            isCancellable.observe(viewLifecycleOwner) { cancellable ->
                if (cancellable != null) {
                    // A false value stops the dialog from being dismissed by back or an outside
                    // tap. A null value changes nothing.
                    isCancelable = cancellable
                    if (!cancellable) {
                        view.setOnTouchListener(BottomSheetTouchListener(this@OrderPayFragment))
                    }
                    // The close button is shown only when the sheet can be cancelled.
                    closeButton?.visibility = if (cancellable) View.VISIBLE else View.GONE
                }
            }
            // Each item list is cast and bound by OrderItemsObserver.
            orderItems.observe(viewLifecycleOwner, Observer(OrderItemsObserver(this@OrderPayFragment)))
            buttonState.observe(viewLifecycleOwner) { binding.value.payButton.bindState(it) }
            isProcessing.observe(viewLifecycleOwner) { processing ->
                // Only an exact true acts here. Without a parent fragment, the safe calls end the
                // walk quietly.
                if (processing == true) {
                    parentFragment?.childFragmentManager?.fragments
                        ?.filterIsInstance<BasketListener>()
                        ?.forEach { it.javaClass }
                }
            }
            with(googlePayDelegate) {
                // The delegate is registered on the fragment's own lifecycle, not the view's.
                lifecycle.addObserver(this)
                // Each pending payment value is handled by a new ShowPaymentSuccessHandler built
                // from this fragment and the delegate.
                this.pendingPayment.observe(
                    viewLifecycleOwner,
                    Observer { ShowPaymentSuccessHandler(this@OrderPayFragment, this).invoke(it) }
                )
            }
        }
    }
}
