/*
 * Wires the dialog's TabListView to its ViewPager2 unless debug mode is on; in debug mode it
 * instead hides the bottom space and the tab list and sets the pager's top margin to zero.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.uikit.tablist.TabListView

class TabPagerBinder(private val host: DeliveryFilterDialog) : (TabListView, ViewPager2) -> Unit {
    override fun invoke(tabListView: TabListView, viewPager: ViewPager2) {
        with(host) {
            if (!viewModel.isDebugMode) {
                tabListView.attachToViewPager2(viewPager)
            } else {
                bottomSpace?.visibility = View.GONE
                tabListView.visibility = View.GONE
                setTopMargin(0, viewPager)
            }
        }
    }
}
