/*
 * Forwards the selected tab's position to the view model; unselect and reselect events are
 * ignored.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import com.google.android.material.tabs.TabLayout
import ru.melvilor.dmbonus.ext.orZero

class TabSelectionListener(
    val container: OrdersListContainerFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab or position falls back to 0 through orZero, which selects the first page.
        container.viewModel.onPageSelected(tab?.position.orZero())
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
