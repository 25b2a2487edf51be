/*
 * Acts as a function over a view, with behavior chosen by index. With index 0 it reports whether
 * the view is a prize card. With any other index it builds a ReceiptsCoordinatorBinding from a
 * root view. To do that it looks up six children by id in a fixed order, each lookup nested inside
 * the success of the one before. The first missing child ends the chain, and that child's id is
 * reported in a NullPointerException.
 */
package ru.melvilor.dmbonus.battlepass.ui.decorator

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItemView
import ru.melvilor.dmbonus.receipts.databinding.ReceiptsCoordinatorBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class ViewBindingFunction(@JvmField val index: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // The argument must be a non-null View. Anything else fails here with an exception before
        // index is checked.
        val view = p1 as View
        return when (index) {
            // For index 0 the result is a Boolean typed as Any. Other indexes return a binding.
            0 -> view is BattlePassPrizeCardItemView
            else -> {
                // Id of the view that is checked last; reported if it is missing
                var id = R.id.abb_bar_layout
                val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.abb_bar_layout)
                if (appBarLayout != null) {
                    id = R.id.big_progress_error_view
                    val bigProgressErrorView = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.big_progress_error_view)
                    if (bigProgressErrorView != null) {
                        id = R.id.dm_toolbar_view
                        val dmToolbarView = ViewBindings.findChildViewById<DmToolbarView>(view, R.id.dm_toolbar_view)
                        if (dmToolbarView != null) {
                            id = R.id.electronic_receipts_swipe_to_refresh
                            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.electronic_receipts_swipe_to_refresh)
                            if (swipeRefreshLayout != null) {
                                // The root itself must be a CoordinatorLayout. It is cast only
                                // after four children have been found.
                                val coordinatorLayout = view as CoordinatorLayout
                                id = R.id.my_orders_appbar_collapsing
                                // The collapsing toolbar must be present, but it is not passed
                                // into the binding.
                                if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.my_orders_appbar_collapsing) != null) {
                                    id = R.id.recycler_view
                                    val recyclerView = ViewBindings.findChildViewById<DmSafeRecyclerView>(view, R.id.recycler_view)
                                    if (recyclerView != null) {
                                        // This is reached only when all six children exist, and
                                        // returning here skips the throw below.
                                        return ReceiptsCoordinatorBinding(
                                            coordinatorLayout,
                                            appBarLayout,
                                            bigProgressErrorView,
                                            dmToolbarView,
                                            swipeRefreshLayout,
                                            recyclerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: if the toolbar is missing, id was last set to R.id.dm_toolbar_view, so
                // that resource's full name goes into the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }
}
