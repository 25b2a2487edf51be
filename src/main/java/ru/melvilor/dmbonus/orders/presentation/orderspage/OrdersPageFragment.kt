/*
 * Runs the orders screen. It wires a RecyclerView list, a toolbar, an app bar, pull-to-refresh,
 * progress and payment-wait views, and an add-to-cart button to state exposed by
 * OrdersPageViewModel. View references are looked up in onViewCreated and set to null in
 * onDestroyView, so every use goes through a safe call. LiveData streams feed small observer
 * objects that receive this fragment. StateFlows are collected only while the view lifecycle is at
 * least STARTED. Payment results come back through exchanger subscriptions made in onStart and
 * through a DolyameObserver built in onCreate.
 */
package ru.melvilor.dmbonus.orders.presentation.orderspage

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver

class OrdersPageFragment : OrdersPageBaseFragment() {

    companion object {
        const val zero = 0
    }

    /**
     * These references are nullable because they exist only between onViewCreated and
     * onDestroyView. Keeping them after that would leave the destroyed view tree reachable from
     * the fragment.
     */
    private var adapter: RecyclerAdapter? = null

    private var recyclerView: RecyclerView? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var toolbarView: DmToolbarView? = null
    private var appBarLayout: AppBarLayout? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var progressFullView: ProgressFullView? = null
    private var paymentWaitView: PaymentWaitView? = null
    private var addToCartButton: ButtonItemView? = null

    /**
     * This is lateinit because it needs the activity's result registry, which is only read in
     * onCreate. It is then used to launch whatever dolyameFlow emits.
     */
    private lateinit var dolyameObserver: DolyameObserver

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * viewModels() scopes the view model to this fragment. Its state and delegates therefore
     * survive view recreation, which is why view-bound work is redone in onViewCreated.
     */
    override val viewModel: OrdersPageViewModel by viewModels()

    override fun getDefaultWindowBackground() = R.color.baselight5

    override fun getLayoutId(): Int = R.layout.fragment_orders

    override fun getScreenName() = Analytics.ScreenName.OrdersPage

    override fun isSendTriggerScreenViewEvent() = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The list, toolbar and app bar are hidden in landscape orientation
        with(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Inside with, this is the Boolean itself. In a portrait configuration it is true, so
            // all three views are shown again.
            recyclerView?.isVisible = this
            toolbarView?.isVisible = this
            appBarLayout?.isVisible = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenMeasureStart("order")
        // Each Dolyame result is forwarded to the view model's dolyameDelegate. The observer is
        // registered against the activity's result registry, not against the fragment's view.
        dolyameObserver = DolyameObserver(requireActivity().activityResultRegistry) {
            viewModel.dolyameDelegate.onDolyameResult(it)
        }
        lifecycle.addObserver(dolyameObserver)
    }

    /**
     * The product delegate is released and cleared only when the fragment itself is destroyed, not
     * on each view teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.productDelegate.run {
            release()
            clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        recyclerView = null
        progressErrorView = null
        toolbarView = null
        appBarLayout = null
        swipeRefreshLayout = null
        progressFullView = null
        paymentWaitView = null
        addToCartButton = null
    }

    override fun onResume() {
        super.onResume()
        // resumeAction is one-shot: it is invoked and then cleared, so it runs on a single resume.
        // tryPay works the same way, triggering one payment retry and then resetting to false.
        viewModel.resumeAction?.invoke()
        viewModel.resumeAction = null
        if (viewModel.tryPay) {
            viewModel.onPaymentRetry()
            viewModel.tryPay = false
        }
    }

    override fun onStart() {
        super.onStart()
        // startObservers runs on every start and pairs with viewModel.onStop in onStop.
        viewModel.startObservers()
        // The order id is copied to the card pay delegate only when it reads true for the
        // CHECKOUT_CARD_PAY_OPEN_KEY value and an id exists.
        if (viewModel.exchanger.get<Boolean>("CHECKOUT_CARD_PAY_OPEN_KEY") == true) {
            viewModel.orderId?.let {
                viewModel.cardPayDelegate.orderId = it
            }
        }
        // The Google Pay and card pay result listeners are subscribed under fixed keys here.
        // onStop unsubscribes the same keys, so results reach the listeners only while the
        // fragment is started.
        viewModel.googlePayDelegate.run {
            exchanger.subscribe("GOOGLE_PAY_RESULT_KEY", resultListener)
        }
        viewModel.cardPayDelegate.run {
            exchanger.subscribe("CARD_PAY_RESULT_KEY", resultListener)
        }
        viewModel.orderSurveyItemDelegate.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.googlePayDelegate.exchanger.unsubscribe("GOOGLE_PAY_RESULT_KEY")
        viewModel.cardPayDelegate.exchanger.unsubscribe("CARD_PAY_RESULT_KEY")
        viewModel.orderSurveyItemDelegate.stop()
        lifecycle.removeObserver(dolyameObserver)
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            // Missing arguments become an empty bundle, so start always receives a non-null
            // Bundle.
            viewModel.start(arguments ?: bundleOf())

            recyclerView = findViewById(R.id.order_list)
            progressErrorView = findViewById(R.id.orders_progress)
            toolbarView = findViewById(R.id.orders_toolbar)
            appBarLayout = findViewById(R.id.orders_appbar_layout)
            swipeRefreshLayout = findViewById(R.id.orders_refresh)
            progressFullView = findViewById(R.id.orders_actions_progress)
            paymentWaitView = findViewById(R.id.orders_wait)
            addToCartButton = findViewById(R.id.add_to_cart_button)

            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    // repeatOnLifecycle cancels collection when the view lifecycle drops below
                    // STARTED and restarts it on the next start. This keeps toolbar state from
                    // being bound while the view is stopped.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.toolbarState.collect { toolbarView?.bindState(it) }
                    }
                }
            }

            swipeRefreshLayout?.setOnRefreshListener { viewModel.refresh() }

            // Change animations are turned off when the animator is a SimpleItemAnimator, so items
            // rebound with updated content are redrawn in place without a cross-fade.
            recyclerView?.run {
                addOnScrollListener(scrollListener)
                layoutManager = LinearLayoutManager(context)
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recyclerView?.setOnScrollChangeListener { _, _, _, _, _ ->
                    onBackClickEvent()
                }
            }

            // The adapter hands paging callbacks to viewModel.actionsHandler and uses
            // SimpleBottomLoading as its bottom loading item.
            adapter = RecyclerAdapter().apply {
                setInfinityCallbacks(viewModel.actionsHandler)
                setBottomLoading(SimpleBottomLoading())
            }
            recyclerView?.adapter = adapter

            // The refresh layout, list and error view are bundled here and handed to
            // RequestStateObserver, which receives each request state emitted by the view model.
            val inProgressInfo = RecyclerPagedProgress(swipeRefreshLayout, recyclerView, progressErrorView)
            RecyclerAdapter()

            // Inside view.apply, root = this is the fragment's root view, while the fragment is
            // passed explicitly through the qualified this@OrdersPageFragment.
            val requestStateObserver = RequestStateObserver(inProgressInfo = inProgressInfo, fragment = this@OrdersPageFragment, root = this)
            viewModel.requestState.observe(viewLifecycleOwner) { requestStateObserver.invoke(it) }

            val ordersObserver = OrdersObserver(this@OrdersPageFragment)
            viewModel.ordersFlow.observe(viewLifecycleOwner) { ordersObserver.invoke(it) }

            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.paymentSheetFlow.collect { progressFullView?.bindState(it) }
                    }
                }
            }

            // The app bar offset listener is built with this fragment so it can act on the
            // fragment on each offset change.
            appBarLayout?.addOnOffsetChangedListener(ClearClickReference(this@OrdersPageFragment))

            // SurveyItemObserver is used directly by name. It is the only observer here that is
            // not constructed with this fragment.
            viewModel.surveyItemState.observe(viewLifecycleOwner) { SurveyItemObserver.invoke(it) }

            val contentObserver = ContentObserver(this@OrdersPageFragment)
            viewModel.content.observe(viewLifecycleOwner) { contentObserver.invoke(it) }

            val googlePayObserver = GooglePayObserver(this@OrdersPageFragment)
            viewModel.googlePayDelegate.googlePayActionFlow.observe(viewLifecycleOwner) { googlePayObserver.invoke(it) }

            val needSurveyObserver = NeedSurveyObserver(this@OrdersPageFragment)
            viewModel.needSurveyFlow.observe(viewLifecycleOwner) { needSurveyObserver.invoke(it) }
            // googlePayDelegate is added as an observer of the view lifecycle, not the fragment
            // lifecycle. Each view recreation therefore registers it with the new view lifecycle
            // owner.
            viewLifecycleOwner.lifecycle.addObserver(viewModel.googlePayDelegate)

            val loadingObserver = LoadingObserver(this@OrdersPageFragment)
            viewModel.loading.observe(viewLifecycleOwner) { loadingObserver.invoke(it) }
            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Each Dolyame emission is passed to the observer created in onCreate.
                        // Because collection runs only while the view is started, launches happen
                        // only while the screen is visible.
                        viewModel.dolyameDelegate.dolyameFlow.collect { dolyameObserver.launch(it) }
                    }
                }
            }

            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The payment wait view is rebound with every paymentWaitFlow value while
                        // started. After the view is destroyed the safe call skips the update.
                        viewModel.paymentWaitFlow.collect { paymentWaitView?.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The add-to-cart button follows buttonStateFlow in the same started-only
                        // way as the other StateFlow-driven views.
                        viewModel.buttonStateFlow.collect { addToCartButton?.bindState(it) }
                    }
                }
            }
        }
    }
}
