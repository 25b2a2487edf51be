/*
 * Shows the order confirmation screen and only mirrors what BasketConfirmationViewModel publishes
 * through LiveData: toolbar, list items and list actions, progress, an order error overlay, the
 * floating checkout button and payment requests. onViewCreated finds the views, attaches a
 * RecyclerAdapter and a CheckoutFloatingButtonHelper to the list, then subscribes to each state.
 * The view model is started in onStart, the googlePayDelegate result observation follows
 * onStart/onStop, and the back callback is enabled only between onResume and onPause. Collapsing
 * the app bar fades the large title into the toolbar title.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.KeyboardUtils
import kotlin.math.abs
import ru.melvilor.dmbonus.presentation.cart.basketconfirmation.products.CheckoutProductsDecoration
import ru.melvilor.dmbonus.ui.NotBlinkingItemAnimator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutFloatingButtonHelper
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.fly.doFlyingItems
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
internal class BasketConfirmationFragment : BaseFragment() {

    override val viewModel: BasketConfirmationViewModel by viewModels()

    /**
     * Back is routed by screen state. A shown order error returns to the basket list. A pending
     * order request keeps the user on the screen. In every other case the default back runs. The
     * callback is a field, so the same object is added again on each new view.
     */
    private val onBackPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                viewModel.orderErrorState.value is BasketConfirmationViewModel.OrderError.SHOW -> {
                    // Removed first so that later back presses no longer reach this callback once
                    // the screen starts leaving.
                    remove()
                    viewModel.popToBasketList()
                }
                // While waitOrderRequest() returns true the press is consumed with no action, so
                // back cannot leave the screen mid-request.
                viewModel.waitOrderRequest() -> {}
                else -> {
                    // Must come before activity?.onBackPressed(), otherwise the dispatcher would
                    // hand the press straight back to this callback.
                    remove()
                    activity?.onBackPressed()
                }
            }
        }
    }

    override val defaultWindowBackground: Int get() = R.color.colorSqueeze

    override val layoutId: Int? get() = R.layout.fragment_basket_confirmation
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.BasketConfirmation

    private lateinit var top: CoordinatorLayout
    private lateinit var title: TextView
    private lateinit var toolbar: DmToolbarView
    private lateinit var floatingNext: CheckoutButtonItemView

    /**
     * Built in onViewCreated and cleared in onDestroyView, so each view gets its own helper.
     * onDestroyView relies on onViewCreated having run first.
     */
    private lateinit var dmFloatingButtonHelper: CheckoutFloatingButtonHelper

    override fun onDestroyView() {
        dmFloatingButtonHelper.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Enabled only while resumed, so back presses made while paused fall through to other
        // callbacks.
        onBackPressCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        onBackPressCallback.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so returning to the screen calls start() again.
        viewModel.start()
        viewModel.googlePayDelegate.observeGooglePayResult()
    }

    override fun onStop() {
        super.onStop()
        viewModel.googlePayDelegate.removeObserveGooglePayResult()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appbar = view.findViewById<AppBarLayout>(R.id.basket_confirmation_appbar)
        toolbar = view.findViewById(R.id.basket_confirmation_toolbar)
        title = view.findViewById(R.id.order_confirmation_title)
        floatingNext = view.findViewById(R.id.basket_confirmation_floating_next)
        top = view.findViewById(R.id.basket_confirmation_top)
        val list = view.findViewById<RecyclerView>(R.id.basket_confirmation_list)
        val progress = view.findViewById<BigProgressErrorView>(R.id.basket_confirmation_progress)

        val orderErrorView = view.findViewById<View>(R.id.basket_make_order_error_view)
        val orderErrorText = view.findViewById<TextView>(R.id.basket_order_error_text)
        val orderErrorClose = view.findViewById<View>(R.id.basket_order_error_close)
        val orderErrorBtn = view.findViewById<BigButtItemView>(R.id.basket_order_error_button)

        // verticalOffset is 0 when the bar is expanded and grows negative as it collapses.
        // handleToolbar uses its absolute value.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> handleToolbar(verticalOffset) })

        with(list) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = NotBlinkingItemAnimator()
            addItemDecoration(CheckoutProductsDecoration())
        }
        val helperAdapter = RecyclerAdapter()
        list.adapter = helperAdapter

        dmFloatingButtonHelper = CheckoutFloatingButtonHelper(list, "CONFIRM", floatingNext)

        viewModel.toolbarState.observe(viewLifecycleOwner) { toolbarState ->
            if (toolbarState != null) {
                toolbar.bindState(toolbarState)
            }
        }
        viewModel.heartsState.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                // Only the first element of the pair is used, and the drawable comes from the ui
                // module's R.
                doFlyingItems(
                        top,
                        pair.first,
                        ru.melvilor.dmbonus.ui.R.drawable.ic_favorite_pink_40
                )
            }
        }
        viewModel.listState.observe(viewLifecycleOwner) { stateItems ->
            if (stateItems != null) {
                helperAdapter.bindState(stateItems)
            }
        }
        viewModel.recyclerActionState.observe(viewLifecycleOwner) { listAction ->
            if (listAction != null) {
                helperAdapter.bindAction(listAction)
            }
        }
        viewModel.progressState.observe(viewLifecycleOwner) { state ->
            state?.let { progress.bindState(it) }
            // Content is shown only when neither loading nor failed
            val isLoaded = !state.isProgress && !state.isError
            // For example, with isProgress false and isError false, the progress view hides and
            // the app bar, list and button show. If either flag is true, the reverse happens.
            progress.isVisible = !isLoaded
            appbar.isVisible = isLoaded
            list.isVisible = isLoaded
            floatingNext.isVisible = isLoaded
        }

        // HIDE and any other unmatched value both hide the overlay.
        viewModel.orderErrorState.observe(viewLifecycleOwner) { errorState ->
            when (errorState) {
                is BasketConfirmationViewModel.OrderError.HIDE -> {
                    orderErrorView.visibility = View.GONE
                }
                is BasketConfirmationViewModel.OrderError.SHOW -> {
                    orderErrorText.text = errorState.message
                    // The button keeps the view model's base state with only its text swapped. The
                    // button and the close view both run the same actionClicked.
                    orderErrorBtn.bindState(viewModel.orderErrorBtnState.copy(buttText = errorState.buttonMessage) {
                        errorState.actionClicked.invoke()
                    })
                    orderErrorClose.setOnClickListener { errorState.actionClicked.invoke() }
                    orderErrorView.visibility = View.VISIBLE
                }
                else -> {
                    orderErrorView.visibility = View.GONE
                }
            }
        }

        // A null state leaves the button's visibility alone, since progressState drives it.
        // Instead the button is shifted down 400 pixels.
        viewModel.floatingButtState.observe(viewLifecycleOwner) { state ->
            floatingNext.apply {
                if (state != null) {
                    translationY = 0f
                    bindState(state)
                } else {
                    translationY = 400f
                }
            }
        }

        // The pay delegates observe the view's lifecycle, not the fragment's, so they follow each
        // view's creation and destruction.
        with(viewLifecycleOwner.lifecycle) {
            addObserver(viewModel.googlePayDelegate)
            addObserver(viewModel.samsungPayDelegate)
        }

        viewModel.googlePayDelegate.requestGooglePayPaymentData.observe(viewLifecycleOwner) { paymentData ->
            if (paymentData != null) {
                // The pair is (token, price). If the fragment has no activity, the request is
                // dropped.
                val (googlePayToken, price) = paymentData
                activity?.let {
                    viewModel.googlePayDelegate.requestPaymentDataFromUser(it, googlePayToken, price)
                }
            }
        }

        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)

        KeyboardUtils.hideKeyboard(this)
    }

    private fun handleToolbar(verticalOffset: Int) {
        // For example, if the offset equals half of maxOffset, percent is 0.5. The toolbar title
        // alpha is then 0.5, the big title alpha is 1 - min(1.5, 1) = 0, and its scale is 0.75.
        // The big title has fully faded by one third of the collapse.
        val percent = minOf(abs(verticalOffset.toFloat()) / ViewUtils.maxOffset, 1f)
        toolbar.titleHolder.alpha = percent
        title.alpha = 1f - (percent * 3).coerceAtMost(1f)
        title.scaleX = 1f - percent / 2
        title.scaleY = 1f - percent / 2
    }
}
