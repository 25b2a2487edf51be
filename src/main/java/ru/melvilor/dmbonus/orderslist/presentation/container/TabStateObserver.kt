package ru.melvilor.dmbonus.orderslist.presentation.container

import android.view.View
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.orderslist.model.OrdersListTabsState

class TabStateObserver(
    val container: OrdersListContainerFragment
) : Observer<OrdersListTabsState> {
    override fun onChanged(state: OrdersListTabsState) = with(container) {
        with(binding) {
            // Exactly one of the tab layout and the error wrapper is visible at any time.
            val tabsVisible = state.visible
            val historyCount = state.historyCount
            if (tabsVisible) {
                myOrdersTabLayout.visibility = View.VISIBLE
                myOrdersErrorWrapper.visibility = View.GONE
            } else {
                myOrdersTabLayout.visibility = View.GONE
                myOrdersErrorWrapper.visibility = View.VISIBLE
            }
            val activeCount = state.activeCount
            // A negative count leaves the tab title unchanged, and the one-time selection logic
            // below is skipped.
            if (activeCount >= 0) {
                myOrdersTabLayout.getTabAt(0)?.text = getTabTitle(0, activeCount)
                // With no active orders but some history, switch to the history tab once
                if (activeCount == 0 && historyCount > 0 && myOrdersTabLayout.selectedTabPosition != 1 && viewModel.initialized) {
                    myOrdersTabLayout.getTabAt(1)?.select()
                    viewModel.initialized = false
                } else if (initialized && viewPager.currentItem == myOrdersTabLayout.selectedTabPosition) viewModel.onPageSelected(myOrdersTabLayout.selectedTabPosition)
                // Cleared after any non-negative active count, so the report above fires at most
                // once.
                initialized = false
            }
            if (historyCount >= 0) {
                myOrdersTabLayout.getTabAt(1)?.text = getTabTitle(1, historyCount)
            }
        }
    }
}
