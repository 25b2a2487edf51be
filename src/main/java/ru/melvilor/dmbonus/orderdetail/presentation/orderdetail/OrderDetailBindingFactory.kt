/*
 * Builds an OrderDetailScreenBinding from a root view by looking up eight required child views by
 * id in a fixed order. Each lookup is nested under the success of the one before it, and id is
 * advanced just before each lookup. So when any lookup returns null, control falls out of the
 * nesting with id naming the first missing view. That id becomes a resource name in the exception
 * message. The root itself must be a CoordinatorLayout.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailScreenBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements a View-to-binding function type, so an instance can be passed wherever such a
 * function is expected.
 */
class OrderDetailBindingFactory : (View) -> OrderDetailScreenBinding {
    override fun invoke(
        p: View
    ): OrderDetailScreenBinding {
        // Holds the id of the view being looked up, for the error message
        var id = R.id.add_to_cart_button
        // The casts are nullable, so a missing view yields null and leads to the error path, while
        // a view of the wrong class throws ClassCastException at the cast instead.
        val addToCartButton = ViewBindings.findChildViewById(p, R.id.add_to_cart_button) as MainButtonContainerView?
        if (addToCartButton != null) {
            id = R.id.order_list
            val orderList = ViewBindings.findChildViewById(p, R.id.order_list) as RecyclerView?
            if (orderList != null) {
                id = R.id.orders_actions_progress
                val ordersActionsProgress = ViewBindings.findChildViewById(p, R.id.orders_actions_progress) as ProgressFullView?
                if (ordersActionsProgress != null) {
                    id = R.id.orders_appbar_layout
                    val ordersAppbarLayout = ViewBindings.findChildViewById(p, R.id.orders_appbar_layout) as AppBarLayout?
                    if (ordersAppbarLayout != null) {
                        id = R.id.orders_progress
                        val ordersProgress = ViewBindings.findChildViewById(p, R.id.orders_progress) as BigProgressErrorView?
                        if (ordersProgress != null) {
                            id = R.id.orders_refresh
                            val ordersRefresh = ViewBindings.findChildViewById(p, R.id.orders_refresh) as SwipeRefreshLayout?
                            if (ordersRefresh != null) {
                                id = R.id.orders_toolbar
                                val ordersToolbar = ViewBindings.findChildViewById(p, R.id.orders_toolbar) as DmToolbarView?
                                if (ordersToolbar != null) {
                                    id = R.id.orders_wait
                                    val ordersWait = ViewBindings.findChildViewById(p, R.id.orders_wait) as PaymentWaitView?
                                    if (ordersWait != null) {
                                        // Reached only when all eight lookups succeeded; the cast
                                        // of p throws ClassCastException if the root is not a
                                        // CoordinatorLayout.
                                        return OrderDetailScreenBinding(
                                            p as CoordinatorLayout,
                                            addToCartButton,
                                            orderList,
                                            ordersActionsProgress,
                                            ordersAppbarLayout,
                                            ordersProgress,
                                            ordersRefresh,
                                            ordersToolbar,
                                            ordersWait
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if orders_refresh is absent, id was last set to R.id.orders_refresh before that
        // lookup, so that resource name is the one reported.
        val resourceName = p.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
