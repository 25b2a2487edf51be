/*
 * Hosts a two-page orders screen: a ViewPager2 with an active page and a history page, a TabLayout
 * whose tabs carry count badges, and a progress/error view shown in place of the tabs until they
 * are ready. onViewCreated hooks the app bar to the toolbar and title, builds the pager and tabs,
 * then subscribes to the view model's LiveData. Tab visibility and badge numbers come from
 * tabsState through applyTabsState, and requestState drives the progress view. Both pages are
 * CabinetMyOrdersFragment instances that differ only in their PAGE argument.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R as ZooR
import ru.melvilor.dmbonus.zoo.R.id as ViewIds
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

class MyOrdersContainerFragment : Hilt_MyOrdersContainerFragment<MyOrdersContainerViewModel>() {

    override val viewModel by viewModels<MyOrdersContainerViewModel>()

    /**
     * Replaced with a new adapter each time the view is created, so it always belongs to the
     * current view lifecycle.
     */
    private var pagerAdapter: MyOrdersViewPagerAdapter? = null
    /**
     * Assigned in setupTabs, and applyTabsState reads it, so tabsState must only be observed after
     * setupTabs has run; setupTabs does this itself.
     */
    private lateinit var tabLayout: TabLayout

    override val layoutId = ZooR.layout.my_orders_container

    override val screenName = Analytics.ScreenName.MyOrdersContainer

    override val defaultWindowBackground = ZooR.color.colorSqueeze

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appbar = view.findViewById<AppBarLayout>(ViewIds.my_orders_appbar_layout)
        val titleView = view.findViewById<TextView>(ViewIds.my_orders_title)
        val toolbarView = view.findViewById<DmToolbarView>(ViewIds.my_orders_toolbar)
        appbar.initOffsetListener(
            toolbarView,
            titleView,
        )

        // Must run before anything that touches tabLayout, because the tabsState observer
        // registered inside it dereferences the lateinit field.
        setupViewPager(view)

        viewModel
            .toolbarState
            .observe(viewLifecycleOwner) { toolbarView.bindState(it) }

        // Observing keeps the mediator active; the value itself is not used
        viewModel
            .tabMediatorLiveData
            .observe(viewLifecycleOwner) { viewModel.tabMediatorLiveData.value }

        viewModel
            .requestStateMediator
            .observe(viewLifecycleOwner) { viewModel.requestStateMediator.value }
    }

    private fun setupViewPager(view: View) {
        val viewPager = view.findViewById<ViewPager2>(ViewIds.my_orders_view_pager)

        // The adapter is built on every view creation and bound to the view's lifecycle,
        // with pages kept in childFragmentManager.
        pagerAdapter = MyOrdersViewPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle
        )
        viewPager.adapter = pagerAdapter
        viewPager.adapter = pagerAdapter
        // With TAB_COUNT = 2 both pages stay created at once, so switching tabs does not destroy
        // the page that is out of view.
        viewPager.offscreenPageLimit = TAB_COUNT

        setupTabs(view, viewPager)
    }

    private fun setupTabs(view: View, viewPager: ViewPager2) {
        val progressView = view.findViewById<BigProgressErrorView>(ViewIds.my_orders_progress)
        tabLayout = view.findViewById(ViewIds.my_orders_tab_layout)

        // The mediator is attached after the adapter is set and calls this block once per tab
        // position (0 and 1). It sets the title first, and then setupTab configures the badge and
        // padding on the same tab.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getPageTitle(position)
            setupTab(tab, position)
        }.attach()

        viewModel
            .tabsState
            .observe(viewLifecycleOwner) { applyTabsState(progressView, it) }

        viewModel
            .requestState
            .observe(viewLifecycleOwner) { applyRequestState(progressView, it) }
    }

    @Suppress("DEPRECATION")
    private fun setupTab(tab: TabLayout.Tab, position: Int) {
        // The same 11dp value is used as the badge's vertical offset and, negated, as its
        // horizontal offset.
        val badgeTopMargin = ViewUtils.dp(11)
        tab.getOrCreateBadge().apply {
            setBadgeTextColor(ContextCompat.getColor(requireContext(), ZooR.color.colorBlack))
            setBackgroundColor(ContextCompat.getColor(requireContext(), ZooR.color.colorSqueeze))
            badgeGravity = BadgeDrawable.BOTTOM_END
            verticalOffset = badgeTopMargin
            horizontalOffset = -badgeTopMargin
        }

        // Only positions 0 and 1 get text and padding here. Any other position keeps only the
        // badge setup, unlike getPageTitle, which throws.
        when (position) {
            0 -> {
                tab.text = getString(R.string.my_order_tab_active)
                tab.view.setPadding(ViewUtils.dp(24), 0, ViewUtils.dp(32), 0)
            }
            1 -> {
                tab.text = getString(R.string.my_order_tab_history)
                tab.view.setPadding(ViewUtils.dp(16), 0, ViewUtils.dp(32), 0)
            }
        }
    }

    /**
     * Throws IllegalStateException for any position other than 0 or 1. Since the adapter reports
     * TAB_COUNT = 2, the mediator only passes 0 and 1.
     */
    private fun getPageTitle(position: Int) = when(position) {
        0 -> getString(R.string.my_order_tab_active)
        1 -> getString(R.string.my_order_tab_history)
        else -> error("wrong position")
    }

    /**
     * Tabs and progress view are mutually exclusive: visible = true shows the tabs and hides the
     * progress view, and false does the reverse.
     */
    private fun applyTabsState(progressView: BigProgressErrorView, state: MyOrdersTabsState) {
        if (state.visible) {
            ViewUtils.show(tabLayout)
            ViewUtils.hide(progressView)
        } else {
            ViewUtils.hide(tabLayout)
            ViewUtils.show(progressView)
        }
        // A negative count leaves the badge as it was. For example, activeCount = -1 keeps the
        // previous number, while activeCount = 3 sets 3 on the first tab.
        if (state.activeCount >= 0) tabLayout.getTabAt(0)?.badge?.setNumber(state.activeCount)
        if (state.historyCount >= 0) tabLayout.getTabAt(1)?.badge?.setNumber(state.historyCount)
    }

    /**
     * A null state is ignored, so the progress view keeps whatever state it last showed.
     */
    private fun applyRequestState(progressView: BigProgressErrorView, state: RequestState?) {
        state?.let { progressView.bindState(state) }
    }

    /**
     * Both page fragments are created eagerly when the adapter is constructed, and createFragment
     * hands back those same instances rather than building new ones.
     */
    class MyOrdersViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * The PAGE argument is the only thing that distinguishes this fragment from the history
         * one.
         */
        private val activeOrdersFragment = CabinetMyOrdersFragment().apply {
            arguments = bundleOf("PAGE" to MyOrdersPages.ACTIVE)
        }

        private val historyOrdersFragment = CabinetMyOrdersFragment().apply {
            arguments = bundleOf("PAGE" to MyOrdersPages.HISTORY)
        }

        override fun getItemCount(): Int {
            return TAB_COUNT
        }

        /**
         * Position 0 maps to the active page and 1 to the history page; any other position throws.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> activeOrdersFragment
                1 -> historyOrdersFragment
                else -> error("wrong position")
            }
        }
    }

    /**
     * Shared by getItemCount and offscreenPageLimit, so changing it affects both the page count
     * and how many pages stay alive.
     */
    private companion object {
        const val TAB_COUNT = 2
    }
}
