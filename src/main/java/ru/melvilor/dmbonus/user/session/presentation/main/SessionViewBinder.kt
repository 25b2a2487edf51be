/*
 * Builds the screen's view binding by hand from an inflated root view and is used as a plain
 * function View -> SessionScreenWithListBinding. Each required child is looked up by ID in turn.
 * The first one that is missing aborts the build with a NullPointerException naming that ID's
 * resource. The root itself must be a CoordinatorLayout.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.user.session.databinding.SessionScreenWithListBinding

internal class SessionViewBinder : Function1<View, SessionScreenWithListBinding> {

    public override operator fun invoke(root: View): SessionScreenWithListBinding {
      // id is declared outside the loop and reassigned before each lookup, so after a break it
      // still holds the ID that was not found.
      var id : Int
      val view = root

        // Runs once; a missing child view breaks out to the error below
        do {
        id = ru.melvilor.dmbonus.zoo.R.id.session_appbar_view
        val appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppBarLayout?
        if (appBarLayout == null) {
            break
        }

        id = ru.melvilor.dmbonus.zoo.R.id.session_collapsing_view
        val collapsingToolbarLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as CollapsingToolbarLayout?
        if (collapsingToolbarLayout == null) {
            break
        }

        id = ru.melvilor.dmbonus.zoo.R.id.session_list_view
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as RecyclerView?
        if (recyclerView == null) {
            break
        }

        id = ru.melvilor.dmbonus.zoo.R.id.session_progress_view
        val bigProgressErrorView = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as BigProgressErrorView?
        if (bigProgressErrorView == null) {
            break
        }

        id = ru.melvilor.dmbonus.zoo.R.id.session_title_view
        val dmTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as DmTextView?
        if (dmTextView == null) {
            break
        }

        id = ru.melvilor.dmbonus.zoo.R.id.session_toolbar_view
        val appBarItemView = androidx.viewbinding.ViewBindings.findChildViewById(view, id) as AppBarItemView?
        if (appBarItemView == null) {
            break
        }

        // The root is cast to CoordinatorLayout here; any other root type fails with a
        // ClassCastException, not the missing-view error.
        val sessionScreenWithListBinding = SessionScreenWithListBinding((view as CoordinatorLayout), appBarLayout, recyclerView, bigProgressErrorView, dmTextView, appBarItemView)
        return sessionScreenWithListBinding
        } while (false)

        // Example: if session_list_view is absent, the loop breaks with id set to it, and the
        // message ends with that ID's full resource name from getResourceName.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
