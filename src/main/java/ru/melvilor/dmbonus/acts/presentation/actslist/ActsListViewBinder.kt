/*
 * Builds an ActScreenBinding from an inflated acts screen root by looking up each required child
 * view by id. The lookups run in a fixed order, each nested inside the previous one's success, so
 * the first missing view ends the chain. On success the root is cast to CoordinatorLayout and
 * handed to the binding with six children. The collapsing toolbar is only checked for presence and
 * is not stored. On failure the id of the lookup that returned null becomes a resource name in a
 * thrown NullPointerException.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.acts.databinding.ActScreenBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ActsListViewBinder : (View) -> ActScreenBinding {
    override operator fun invoke(view: View): ActScreenBinding {
        // Tracks the id of the view being looked up so a missing one can be reported by name
        var id = R.id.acts_list_appbar_collapsing
        // The found view is discarded; the check only makes a missing collapsing layout fail with
        // its own id.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.acts_list_appbar_collapsing) as CollapsingToolbarLayout?) != null) {
            id = R.id.acts_list_swipe_to_refresh
            // The nullable cast maps an absent view to null, but a view of another type under this
            // id throws ClassCastException.
            val swipeRefresh = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.acts_list_swipe_to_refresh) as SwipeRefreshLayout?
            if (swipeRefresh != null) {
                // Example: if the title is absent, id stays R.id.acts_title and the error names
                // it.
                id = R.id.acts_title
                val actsTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.acts_title) as DmTextView?
                if (actsTitle != null) {
                    id = R.id.app_bar_layout
                    val appBar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout?
                    if (appBar != null) {
                        id = R.id.big_progress_error_view
                        val progress = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.big_progress_error_view) as BigProgressErrorView?
                        if (progress != null) {
                            id = R.id.dm_toolbar_view
                            val toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dm_toolbar_view) as DmToolbarView?
                            if (toolbar != null) {
                                id = R.id.recycler_view
                                val recycler = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view) as DmSafeRecyclerView?
                                if (recycler != null) {
                                    // The null chain does not check the root, so a
                                    // non-CoordinatorLayout root throws ClassCastException
                                    // instead.
                                    return ActScreenBinding(
                                        view as CoordinatorLayout,
                                        swipeRefresh,
                                        actsTitle,
                                        appBar,
                                        progress,
                                        toolbar,
                                        recycler
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id still holds that lookup's id, naming the first
        // missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
