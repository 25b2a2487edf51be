/*
 * Shows a pull-to-refresh, paged list of orders and drives it entirely from LiveData in
 * OrdersPageViewModel. onViewCreated binds the views, builds the adapter with the view model's
 * callback, starts loading from the fragment arguments, then observes state for the toolbar, the
 * list, progress overlays, payment requests, in-app review and location permission. onStart and
 * onStop register and remove the payment and rate observers in pairs. A granted location request,
 * matched by request code 777, makes the view model retry the electronic queue.
 */
package ru.melvilor.dmbonus.presentation.orders.orderspage

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.NewProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.R.id as ViewIds

import ru.melvilor.dmbonus.utils.ViewUtils

import ru.melvilor.dmbonus.analytics.Analytics

import kotlin.math.abs
import kotlin.math.min

@AndroidEntryPoint
class OrdersPageFragment : BaseFragmentVB<OrdersPageViewModel>() {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes until the
     * fragment is destroyed.
     */
    override val viewModel: OrdersPageViewModel by viewModels()
    override fun getLayoutId(): Int? = R.layout.fragment_orders
    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.OrdersPage
    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    private lateinit var recyclerView: RecyclerView
    private lateinit var ordersProgress: NewProgressErrorView
    private lateinit var actionsProgress: ProgressFullView
    private lateinit var recyclerAdapter: RecyclerAdapter
    private lateinit var toolbar: DmToolbarView
    private lateinit var appBar: AppBarLayout
    private lateinit var refresh: SwipeRefreshLayout

    override fun onDestroy() {
        super.onDestroy()
        // Runs on fragment destruction, not view destruction, so view model cleanup is not
        // repeated when only the view is recreated.
        viewModel.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // On API 22 or lower, an empty permissions array returns here before the request code is
        // examined.
        if (permissions.isEmpty() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        when (requestCode) {
            // location permission request code
            777 -> {
                // Only the first result is checked, which is fine location in the array requested
                // below; the coarse location result is ignored.
                val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    viewModel.retryTakeElectroQueue()
                }
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each observe call here has a matching remove call in onStop, so the payment and rate
        // results are only handled while the fragment is started.
        viewModel.start()
        viewModel.googlePayDelegate.observeGooglePayResult()
        viewModel.cardPaymentDelegate.observeCardPayment()
        viewModel.orderSurveyItemDelegate.observeOrderRate()
    }

    override fun onStop() {
        super.onStop()
        viewModel.googlePayDelegate.removeObserveGooglePayResult()
        viewModel.cardPaymentDelegate.removeObserverCardPayment()
        viewModel.orderSurveyItemDelegate.removeObserveOrderRate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(ViewIds.order_list)
        ordersProgress = view.findViewById(ViewIds.orders_progress)
        toolbar = view.findViewById(ViewIds.orders_toolbar)
        appBar = view.findViewById(ViewIds.orders_appbar_layout)
        refresh = view.findViewById(ViewIds.orders_refresh)
        actionsProgress = view.findViewById(ViewIds.orders_actions_progress)

        viewModel.toolbarState.observe(viewLifecycleOwner) { state ->
            toolbar.bindState(state)
        }

        refresh.setOnRefreshListener {
            viewModel.reloadOrders()
        }

        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // View.setOnScrollChangeListener exists only from API 23; below that, appBar.isSelected is
        // never updated by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
                appBar.isSelected = recyclerView.canScrollVertically(-1)
            }
        }
        // The adapter forwards item events to the view model's callback; SimpleBottomLoading is
        // passed as its bottomLoading.
        recyclerAdapter = RecyclerAdapter(callback = viewModel.ordersListRecyclerCallback, bottomLoading = SimpleBottomLoading())
        recyclerView.adapter = recyclerAdapter

        // Used only through the requestState observer below.
        val ordersRecyclerProgress = RecyclerPagedProgress(refresh, recyclerView, ordersProgress)

        // Called before the observers are attached; LiveData still delivers its latest value once
        // they are.
        viewModel.startOrdersList(arguments)

        viewModel.requestState.observe(viewLifecycleOwner) { state ->
            ordersRecyclerProgress.bindState(state)
        }

        viewModel.ordersRecyclerViewState.observe(viewLifecycleOwner) { state ->
            state?.let {
                // The spinner is cleared on every non-null list state, so a pull-to-refresh ends
                // when a new list arrives; null states are skipped entirely.
                refresh.isRefreshing = false
                recyclerAdapter.bindState(it)
            }
        }

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            handleToolbar(offset)
        })

        viewModel.globalLoading.observe(viewLifecycleOwner) { state ->
            actionsProgress.visibility = if (state is RequestState.Progress) View.VISIBLE else View.GONE
        }
        viewModel.googlePayDelegate.requestGooglePayPaymentData.observe(viewLifecycleOwner) { pair ->
            pair?.let { (orderUuid, price) ->
                activity?.let {
                    // Needs a host activity; the request is dropped when the fragment is detached.
                    viewModel.googlePayDelegate.requestPaymentDataFromUser(it, orderUuid, price)
                }
            }
        }

        // An empty observer still keeps surveyState active for the view's lifetime, since LiveData
        // is active only while it has observers.
        viewModel.surveyState.observe(viewLifecycleOwner) { }
        viewModel.inAppReviewShowing.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                val activity = requireActivity()
                viewModel.orderSurveyItemDelegate.showInAppReview(activity)
            }
        }

        viewLifecycleOwner.lifecycle.let {
            // Attached to the view lifecycle, so both delegates receive view lifecycle events, not
            // fragment ones.
            it.addObserver(viewModel.googlePayDelegate)
            it.addObserver(viewModel.samsungPayDelegate)
        }
        viewModel.locationPermission.observe(viewLifecycleOwner) { needRequestPermission ->
            if (needRequestPermission) {
                // Request code 777 matches the branch in onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    777
                )
            }
        }
    }

    private fun handleToolbar(verticalOffset: Int) {
        // Alpha is |offset| / appBarScrollRange, capped at 1. Example: offset -50 with range 100
        // gives 0.5, and any offset past the range gives 1. An expanded bar (offset 0) hides the
        // title.
        val toolbarAlpha = min(abs(verticalOffset.toFloat()) / ViewUtils.appBarScrollRange, 1f)
        toolbar.titleHolder.alpha = toolbarAlpha
    }
}
