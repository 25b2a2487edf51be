/*
 * Hosts the my-orders screen: an app bar, a two-tab pager of active and history order pages, a
 * recently viewed block and a payment-wait binding, all fed from OrdersListViewModel. The view
 * model is started in onStart, and its refresh and tracking delegates are stopped in onStop.
 * onViewCreated wires the pager, the tabs, the LiveData observers and coroutine collectors that
 * run only while the view lifecycle is at least STARTED. Tab titles come from getTabTitle, and the
 * companion helper restyles every TextView inside the tab layout once the mediator has created the
 * tabs.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEach
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.orderslist.databinding.OrdersListBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class OrdersListContainerFragment : HiltContainerFragment(), ViewMarker {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.MyOrdersContainer

    override val defaultBackgroundColor: Int = R.color.surface_secondary

    override val layoutRes: Int = R.layout.orders_list_container

    override val viewModel: OrdersListViewModel by viewModels()

    val binding by viewBinding(OrdersListBinding::bind)

    var initialized: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startMeasurement("my_orders")
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // The refresh and tracking delegates are stopped before super.onStop, pairing with
        // viewModel.start in onStart, so both halt whenever the fragment leaves the STARTED state.
        viewModel.refreshDelegate.stop()
        viewModel.trackingDelegate.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBarLayout.initOffsetListener(null, binding.titleText)

        with(binding) {
            // The adapter gets the view lifecycle, so its page fragments are tied to this view
            // rather than to the fragment as a whole.
            viewPager.adapter = PagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, viewModel.uuid)
            // With only two pages, a limit of 2 keeps both pages created whichever tab is shown.
            viewPager.offscreenPageLimit = 2

            // Titles are built with a count of 0, so each tab starts with its plain title and no
            // counter.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = getTabTitle(position, 0)
            }.attach()
            // This must run after attach, because the mediator creates the tab views that hold the
            // TextViews.
            forEachViewRecursive(tabLayout, SingleLineEllipsisConfigurator())
            tabLayout.addOnTabSelectedListener(TabSelectionListener(this@OrdersListContainerFragment))
        }

        initialized = true

        viewModel.ordersCountLiveData.observeData(TabStateObserver(this))

        viewModel.requestStateFlow.observeData(ContainerStateObserver(binding, this, view))

        val recentlyViewedProductsState = viewModel.recentlyViewedProductsDelegate.stateFlowReadOnly.filterNotNull()
        val recentlyViewedOwner = viewLifecycleOwner
        recentlyViewedOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop,
            // restarted on start, and ends with the view's lifecycle scope.
            recentlyViewedOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recentlyViewedProductsState.collect { state ->
                    binding.recentlyViewed.bindState(state)
                }
            }
        }

        // filterNotNull drops null app bar states, so bindState only ever receives a set value.
        val appbarState = viewModel.appbarState.asStateFlow().filterNotNull()
        val appbarOwner = viewLifecycleOwner
        appbarOwner.lifecycleScope.launch {
            appbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                appbarState.collect { state ->
                    binding.appbar.bindState(state)
                }
            }
        }

        viewModel.requestStateLiveData.observeData(ContainerViewModelObserver(this))

        val activeOrdersState = viewModel.activeOrdersState
        val paymentWaitOwner = viewLifecycleOwner
        paymentWaitOwner.lifecycleScope.launch {
            OrdersPaymentWaitBinder(paymentWaitOwner, Lifecycle.State.STARTED, activeOrdersState, binding).observe()
        }

        // tabsEnabled is read once here, so a later change does not add or remove these dismiss
        // collectors.
        if (viewModel.tabsEnabled.value) {
            // Each of the two page delegates gets its own collector, and dismiss events from
            // either page go to the same view model handler.
            listOf(viewModel.activePageDelegate.triggerCommunicationsDelegate.triggerBottomSheetDelegate, viewModel.historyPageDelegate.triggerCommunicationsDelegate.triggerBottomSheetDelegate).forEach { pagerDelegate ->
                val dismissEvents = pagerDelegate.observeDismissEvents()
                val dismissOwner = viewLifecycleOwner
                dismissOwner.lifecycleScope.launch {
                    dismissOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        dismissEvents.collect { event ->
                            viewModel.onTriggerCommunicationEvent(event)
                        }
                    }
                }
            }
        }

        binding.applyTopInset(view)
    }

    private fun OrdersListBinding.applyTopInset(view: View) {
        // The status bar inset replaces only the app bar's top padding; the left, right and bottom
        // padding are kept.
        val statusBarHeight = view.getSafeTopInset()
        appBarLayout.setPadding(
            appBarLayout.paddingLeft,
            statusBarHeight,
            appBarLayout.paddingRight,
            appBarLayout.paddingBottom
        )
        val listener = OrdersListOffsetListener(this@OrdersListContainerFragment)
        appBarLayout.addOnOffsetChangedListener(listener)
    }

    companion object {

        // Applies the configurator to every TextView nested anywhere inside the group.
        fun forEachViewRecursive(
            v: ViewGroup,
            configurator: SingleLineEllipsisConfigurator
        ) {
            // This is a depth-first walk: a TextView is configured and not descended into, nested
            // groups are recursed, and other views are skipped.
            v.forEach { child ->
                when (child) {
                    is TextView -> configurator(child)
                    is ViewGroup -> forEachViewRecursive(child, configurator)
                }
            }
        }
    }

    /**
     * For example, getTabTitle(1, 3) gives the history-with-counter string filled with "3", while
     * a count of 0 or below gives the plain title. Positions other than 0 and 1 throw
     * IllegalStateException.
     */
    fun getTabTitle(position: Int, count: Int) =
        when (position) {
            0 -> if (count > 0) getString(R.string.my_order_tab_active_with_counter, count.toString())
            else getString(R.string.my_order_tab_active)
            1 -> if (count > 0) getString(
                R.string.my_order_tab_history_with_counter,
                count.toString()
            )
            else getString(R.string.my_order_tab_history)
            else -> error("wrong position")
        }

    class PagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        uuid: String
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Each page is built by its factory on first request, and the same instance is returned
         * afterward.
         */
        private val activePage by lazy(ActivePageFactory())
        private val historyPage by lazy(HistoryPageFactory())

        /**
         * The count is fixed at two pages, matching the two positions that createFragment and
         * getTabTitle accept.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int) =
            when (position) {
                0 -> activePage
                1 -> historyPage
                else -> error("wrong position")
            }
    }
}
