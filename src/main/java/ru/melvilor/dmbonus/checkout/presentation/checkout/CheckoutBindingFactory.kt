/*
 * Binds the checkout screen layout by hand. It looks up every required child view by id, builds
 * the nested error-block binding, then builds the screen binding. Lookups run in a fixed order,
 * and the id about to be looked up is recorded before each one. That way the first missing view is
 * the one named in the thrown NullPointerException. Children of the error block are tracked
 * separately and reported through the error block's resources.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.checkout.databinding.CheckoutButtonBinding
import ru.melvilor.dmbonus.checkout.databinding.CheckoutScreenBinding
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

/**
 * Works as a plain function from the already inflated root view to CheckoutScreenBinding; it
 * creates no views.
 */
internal class CheckoutBindingFactory : (View) -> CheckoutScreenBinding {
    override fun invoke(view: View): CheckoutScreenBinding {
        // id holds the screen-level id that the next failing check should report. It starts at
        // app_bar_layout, so a missing app bar falls straight through to the last throw.
        var id = R.id.app_bar_layout
        val appBarLayout: AppBarLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.app_bar_layout)
        if (appBarLayout != null) {
            // If the error block is missing, all nested ifs are skipped and the last throw reports
            // basket_make_order_error.
            id = R.id.basket_make_order_error
            val errorView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.basket_make_order_error)
            if (errorView != null) {
                // errorChildId does for the error block's children what id does for the screen.
                // For example, a missing iv_error_icon leaves errorChildId at iv_error_icon, and
                // the throw after the nested ifs reports that name.
                var errorChildId = R.id.big_butt_item_view
                val buttonItemView: ButtonItemView? = androidx.viewbinding.ViewBindings.findChildViewById(errorView, R.id.big_butt_item_view)
                if (buttonItemView != null) {
                    // A root of another type throws ClassCastException here rather than the
                    // missing-view exception.
                    val errorRoot = errorView as ConstraintLayout
                    errorChildId = R.id.iv_error_close
                    val closeImageView: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(errorView, R.id.iv_error_close)
                    if (closeImageView != null) {
                        errorChildId = R.id.iv_error_icon
                        val iconImageView: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(errorView, R.id.iv_error_icon)
                        if (iconImageView != null) {
                            errorChildId = R.id.tv_error_text
                            val errorTextView: DmTextView? = androidx.viewbinding.ViewBindings.findChildViewById(errorView, R.id.tv_error_text)
                            if (errorTextView != null) {
                                // The error block's root view fills two constructor slots of its
                                // binding.
                                val errorBinding = CheckoutButtonBinding(
                                    errorRoot,
                                    buttonItemView,
                                    errorRoot,
                                    closeImageView,
                                    errorTextView
                                )
                                id = R.id.big_progress_error_view
                                val bigProgressErrorView: BigProgressErrorView? =
                                    androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.big_progress_error_view)
                                if (bigProgressErrorView != null) {
                                    id = R.id.checkout_button_item_view
                                    val checkoutButtonItemView: CheckoutButtonItemView? =
                                        androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkout_button_item_view)
                                    if (checkoutButtonItemView != null) {
                                        // Like the error root above, the screen root fills two
                                        // slots of CheckoutScreenBinding. A root that is not a
                                        // CoordinatorLayout throws ClassCastException here.
                                        val root = view as CoordinatorLayout
                                        id = R.id.dm_toolbar_view
                                        val dmToolbarView: DmToolbarView? =
                                            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dm_toolbar_view)
                                        if (dmToolbarView != null) {
                                            id = R.id.recycler_view
                                            val recyclerView: RecyclerView? =
                                                androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view)
                                            if (recyclerView != null) {
                                                id = R.id.swipe_refresh_layout
                                                val swipeRefreshLayout: SwipeRefreshLayout? =
                                                    androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout)
                                                if (swipeRefreshLayout != null) {
                                                    // Reached only when all eleven lookups have found
                                                    // their view.
                                                    return CheckoutScreenBinding(
                                                        root,
                                                        appBarLayout,
                                                        errorBinding,
                                                        bigProgressErrorView,
                                                        checkoutButtonItemView,
                                                        root,
                                                        dmToolbarView,
                                                        recyclerView,
                                                        swipeRefreshLayout
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when a screen-level view after the error block is
                                // missing, and id then names it. For example, a missing
                                // recycler_view leaves id at recycler_view.
                                throw NullPointerException("Missing required view with ID: " +
                                        view.resources.getResourceName(id))
                            }
                        }
                    }
                }
                // A missing child of the error block is reported against the error block itself
                throw NullPointerException("Missing required view with ID: " +
                        errorView.resources.getResourceName(errorChildId))
            }
        }
        // Reached only when the app bar or the error block itself is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
