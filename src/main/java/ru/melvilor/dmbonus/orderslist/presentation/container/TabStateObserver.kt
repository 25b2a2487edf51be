/*
 * Applies the tabs state to the container's views. It shows either the tab layout or the scroll
 * view, and it retitles the active and history tabs with their counts.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import android.view.View
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.orderslist.model.OrdersListTabsState

class TabStateObserver(
    val container: OrdersListContainerFragment
) : Observer<OrdersListTabsState> {
    override fun onChanged(state: OrdersListTabsState) = with(container) {
        with(binding) {
            val tabsVisible = state.visible
            val historyCount = state.historyCount
            if (tabsVisible) {
                tabLayout.visibility = View.VISIBLE
                scrollView.visibility = View.GONE
            } else {
                tabLayout.visibility = View.GONE
                scrollView.visibility = View.VISIBLE
            }
            val activeCount = state.activeCount
            // A negative count skips the retitling and selection logic and leaves that tab's title
            // unchanged.
            if (activeCount >= 0) {
                tabLayout.getTabAt(0)?.text = getTabTitle(0, activeCount)
                // With no active orders but some history, switch to the history tab once
                if (activeCount == 0 && historyCount > 0 && tabLayout.selectedTabPosition != 1 && viewModel.initialized) {
                    tabLayout.getTabAt(1)?.select()
                    viewModel.initialized = false
                } else if (initialized && viewPager.currentItem == tabLayout.selectedTabPosition) viewModel.onPageSelected(tabLayout.selectedTabPosition)
                initialized = false
            }
            if (historyCount >= 0) {
                tabLayout.getTabAt(1)?.text = getTabTitle(1, historyCount)
            }
        }
    }
}
