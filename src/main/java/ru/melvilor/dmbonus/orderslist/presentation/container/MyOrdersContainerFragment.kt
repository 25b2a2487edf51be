/*
 * Shows the user's orders as two swipeable pages, active and history, under a tab strip and a
 * collapsing app bar. The fragment builds a pager adapter that creates both page fragments up
 * front and shares the view model's uuid with them. It then connects the view model's LiveData and
 * flows to observer and collector objects, most of which receive this fragment or its binding.
 * Flow collection runs only while the view is at least STARTED. The view model is started in
 * onStart and its orders and counters delegates are stopped in onStop. The status bar color is a
 * blend of two theme colors, controlled by statusBarBlend.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.orderslist.databinding.MyOrdersContainerBinding
import ru.melvilor.dmbonus.orderslist.model.OrderListType
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageFragment
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class MyOrdersContainerFragment : OrdersBaseFragment() {

    override val viewModel by viewModels<MyOrdersContainerViewModel>()

    override fun getLayoutId(): Int = R.layout.my_orders_container

    val binding: MyOrdersContainerBinding by viewBinding(MyOrdersContainerBinding::bind)
    var needBlendStatusBar: Boolean = true
    /**
     * Blend ratio passed to getDefaultStatusBarColor: 0 gives pure surface_secondary, and the
     * default of 1 gives pure baselight5.
     */
    var statusBarBlend: Float = 1f

    /**
     * Position 0 is the active tab and 1 is the history tab, matching MyOrdersPagerAdapter; any
     * other position throws. A count above zero picks the counter string formatted with the count
     * as text (count 3 passes "3"), while zero or a negative count picks the plain title.
     */
    fun getTabTitle(position: Int, count: Int): String {
        return when (position) {
            0 -> if (count > 0) {
                getString(R.string.my_order_tab_active_with_counter, count.toString())
            } else {
                getString(R.string.my_order_tab_active)
            }
            1 -> if (count > 0) {
                getString(R.string.my_order_tab_history_with_counter, count.toString())
            } else {
                getString(R.string.my_order_tab_history)
            }
            else -> throw IllegalStateException("wrong position")
        }
    }

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.MyOrdersContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenMeasureStart("my_orders")
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, paired with the delegate stops in onStop, so the view model's work
        // is restarted each time the screen becomes visible again.
        viewModel.start()
    }

    override fun onStop() {
        // Both delegates are stopped before super.onStop().
        viewModel.ordersDelegate.stop()
        viewModel.countersDelegate.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.myOrdersAppbarLayout.initOffsetListener(binding.myOrdersToolbar, binding.myOrdersTitle)

        // Child fragments go to childFragmentManager and follow the view lifecycle, so the pages
        // are rebuilt together with this view.
        val adapter = MyOrdersPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            uuid = viewModel.uuid
        )
        with(binding.myOrdersViewPager) {
            this.adapter = adapter
            this.adapter = adapter
            // With only two pages, a limit of 2 keeps the off-screen page alive while the other is
            // shown.
            offscreenPageLimit = 2
        }
        // Tabs start with count 0, so they show the plain titles; the mediator is attached after
        // the adapter is set on the pager.
        TabLayoutMediator(binding.myOrdersTabLayout, binding.myOrdersViewPager) { tab, position ->
            tab.text = getTabTitle(position, 0)
        }.apply {
            attach()
        }
        // Runs after attach(), so the tab views and their TextViews already exist when
        // TabConfigurator is applied.
        binding.myOrdersTabLayout.applyToTextViews(TabConfigurator)
        binding.myOrdersTabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        needBlendStatusBar = true

        observe(viewModel.ordersCounts, OrdersLoadingObserver(this))

        observe(viewModel.requestState, OrdersStateObserver(this, view))

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.stateFlowReadOnly.collect(ActiveOrdersFlowCollector(viewLifecycleOwner, binding, this@MyOrdersContainerFragment)) } }

        observe(viewModel.toolbarState, ToolbarTitleObserver(binding.myOrdersToolbar))

        observe(viewModel.orderCount, OrdersCounterObserver(this))

        observe(viewModel.requestStates, OrdersBannerObserver(this))

        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.pageFlow.collect(HistoryFlowCollector(viewLifecycleOwner, binding)) } }
        // One collector is launched for each page's trigger delegate, and only when the view model
        // reports trigger communication as available.
        if (viewModel.isTriggerCommunicationAvailable()) {
            listOf(
                viewModel.activePage.triggerCommunicationDelegate,
                viewModel.historyPage.triggerCommunicationDelegate
            ).forEach { delegate ->
                viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { delegate.triggerEvents.collect(TriggerFlowCollector(viewLifecycleOwner, binding, this@MyOrdersContainerFragment)) } }
            }
        }

        binding.myOrdersAppbarLayout.addOnOffsetChangedListener(OffsetChangedListener(this))
    }

    /**
     * Both page fragments are created eagerly in init, and createFragment returns those same
     * instances rather than new ones.
     */
    class MyOrdersPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        uuid: String
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        val activePage: OrdersPageFragment
        val historyPage: OrdersPageFragment

        init {
            activePage = OrdersPageFragment()
            // Each page gets its list type under "PAGE" and the shared uuid under "UNIQUE_UUID".
            activePage.arguments = bundleOf(
                "PAGE" to OrderListType.ACTIVE,
                "UNIQUE_UUID" to uuid
            )
            historyPage = OrdersPageFragment()
            historyPage.arguments = bundleOf(
                "PAGE" to OrderListType.HISTORY,
                "UNIQUE_UUID" to uuid
            )
        }

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> activePage
            1 -> historyPage
            else -> throw IllegalStateException("wrong position")
        }
    }

    companion object {
        // Recursively applies the action to every TextView inside the group
        fun ViewGroup.applyToTextViews(ok: (View) -> Unit) {
            for (i in 0 until childCount) {
                when (val child = getChildAt(i)) {
                    is TextView -> {
                        ok(child)
                    }
                    is ViewGroup -> child.applyToTextViews(ok)
                }
            }
        }
    }

    /**
     * This screen does not send the trigger screen-view event.
     */
    override fun isSendTriggerScreenViewEvent() = false

    /**
     * Returns a resolved color int; for example, a statusBarBlend of 0.5 gives the midpoint of the
     * two colors.
     */
    override fun getDefaultStatusBarColor(): Int = ColorUtils.blendARGB(
        ContextCompat.getColor(requireContext(), R.color.surface_secondary),
        ContextCompat.getColor(requireContext(), R.color.baselight5),
        statusBarBlend
    )

    /**
     * Returns a color resource id rather than a resolved color, unlike getDefaultStatusBarColor.
     */
    override fun getDefaultWindowBackground(): Int = R.color.surface_secondary
}
