/*
 * Builds an ActScreenBinding from an already inflated acts-list layout root by finding each child
 * view by id. The object is itself a function from View to binding, so it can be passed wherever
 * such a factory is expected. Lookups run as a nested chain in a fixed order. Each success moves
 * missingId on to the next id, and the binding is returned only when every lookup succeeds. Any
 * failed lookup falls through to a NullPointerException that names the id which failed.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.acts.databinding.ActScreenBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal object ActsListBindingFactory : (View) -> ActScreenBinding {
    override fun invoke(view: View): ActScreenBinding {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.acts_list_appbar_collapsing
        // The collapsing toolbar is only checked for presence here; no reference to it is kept or
        // passed into the binding.
        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.acts_list_appbar_collapsing) != null) {
            missingId = R.id.acts_list_swipe_to_refresh
            val swipeToRefresh: SwipeRefreshLayout? =
                ViewBindings.findChildViewById(view, R.id.acts_list_swipe_to_refresh)
            if (swipeToRefresh != null) {
                missingId = R.id.acts_title
                val title: DmTextView? = ViewBindings.findChildViewById(view, R.id.acts_title)
                if (title != null) {
                    missingId = R.id.app_bar_layout
                    val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.app_bar_layout)
                    if (appBarLayout != null) {
                        missingId = R.id.big_progress_error_view
                        val errorView: BigProgressErrorView? =
                            ViewBindings.findChildViewById(view, R.id.big_progress_error_view)
                        if (errorView != null) {
                            missingId = R.id.dm_toolbar_view
                            val dmToolbarView: DmToolbarView? =
                                ViewBindings.findChildViewById(view, R.id.dm_toolbar_view)
                            if (dmToolbarView != null) {
                                missingId = R.id.recycler_view
                                val recyclerView: DmSafeRecyclerView? =
                                    ViewBindings.findChildViewById(view, R.id.recycler_view)
                                if (recyclerView != null) {
                                    // The root view must be a CoordinatorLayout. Any other root
                                    // makes this cast throw ClassCastException rather than the
                                    // missing-view error below.
                                    return ActScreenBinding(
                                        view as CoordinatorLayout,
                                        swipeToRefresh,
                                        title,
                                        appBarLayout,
                                        errorView,
                                        dmToolbarView,
                                        recyclerView,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returned null, so missingId holds that lookup's id.
        // For example, if the title is absent, missingId is R.id.acts_title. getResourceName turns
        // the id into the resource's full name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
