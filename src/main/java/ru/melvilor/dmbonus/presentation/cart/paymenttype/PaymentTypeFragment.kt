/*
 * Shows the basket payment-type screen; the view model supplies toolbar, list content and
 * nearest-store card states as LiveData, and the fragment binds each non-null value to its view.
 * onViewCreated finds the views and wires the RecyclerView to a RecyclerAdapter. It then
 * subscribes to the view model, starts it from the fragment arguments and registers a back-press
 * callback. onResume asks the view model to refresh each time the screen returns to the
 * foreground.
 */
package ru.melvilor.dmbonus.presentation.cart.paymenttype

import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils

class PaymentTypeFragment : Hilt_PaymentTypeFragment() {

    override val viewModel: PaymentTypeViewModel by viewModels()

    /**
     * Enabled from construction, so once registered in onViewCreated it takes every back press and
     * hands it to the view model instead of default navigation. Registering with
     * viewLifecycleOwner unregisters it when the view is destroyed.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.backPressed()
        }
    }

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketSelectPayment

    private lateinit var toolbar: DmToolbarView
    private lateinit var stateView: BigProgressErrorView
    private lateinit var snacksHolder: LinearLayout
    /**
     * Same instance that init sets on the RecyclerView; the content observer pushes each non-null
     * list into it.
     */
    private lateinit var adapterAdapter: RecyclerAdapter
    private lateinit var nearestShop: CheckoutShopItemView
    private lateinit var nearestShopContainer: View

    /**
     * Must run before setupObservers and provideSnackHolder, because they read these lateinit
     * fields and reading an uninitialized one throws UninitializedPropertyAccessException.
     */
    private fun init(view: View) {
        toolbar = view.findViewById(R.id.payment_type_toolbar)
        stateView = view.findViewById(R.id.payment_type_state)
        snacksHolder = view.findViewById(R.id.payment_type_snacks)
        nearestShop = view.findViewById(R.id.payment_type_nearest_shop)
        nearestShopContainer = view.findViewById(R.id.payment_type_nearest_shop_container)
        view.findViewById<RecyclerView>(R.id.payment_type_list).apply {
            addItemDecoration(RecyclerItemDecoration())
            layoutManager = LinearLayoutManager(this@PaymentTypeFragment.context)
            adapter = RecyclerAdapter().also { adapterAdapter = it }
        }
    }

    private fun setupObservers() {
        viewModel.basketListToolbar.observe(viewLifecycleOwner) { state: DmToolbar.ToolbarState? ->
            if (state != null) {
                toolbar.bindState(state)
            }
        }
        viewModel.content.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                adapterAdapter.bindState(list)
            }
        }
        viewModel.nearestStoreState.observe(viewLifecycleOwner) { state: CheckoutShopItem.State? ->
            if (state != null) {
                nearestShop.bindState(state)
                // Slide the nearest shop card in from below
                nearestShop.translationY = ViewUtils.dp(200).toFloat()
                ViewUtils.show(nearestShopContainer)
                nearestShop
                    .animate()
                    .translationY(0f)
                    .setDuration(500)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
            }
        }
    }

    override fun getDefaultWindowBackground() = R.color.colorWhite

    override fun getLayoutId() = R.layout.fragment_payment_type

    override fun onDestroyView() {
        super.onDestroyView()

        with(viewModel) {
            basketListToolbar.removeObservers(this@PaymentTypeFragment)
            content.removeObservers(this@PaymentTypeFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so the data is
        // requested again whenever the screen comes back.
        viewModel.refresh()
    }

    override fun provideSnackHolder(): LinearLayout = snacksHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        setupObservers()
        // The view model is started only when arguments exist; savedInstanceState is null on first
        // creation.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)
    }

    override fun useView(view: View, savedInstanceState: Bundle?) {
    }
}
