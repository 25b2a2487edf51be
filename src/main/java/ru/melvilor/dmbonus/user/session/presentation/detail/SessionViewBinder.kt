/*
 * Turns an inflated session screen root into a SessionScreenBinding by looking up six child views
 * by id and casting the root to CoordinatorLayout. Each lookup that finds nothing throws a
 * NullPointerException naming the missing resource, so a layout lacking any of these views fails
 * at bind time rather than later. The class is itself a function from View to binding, so it can
 * be passed wherever such a function is expected.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.user.session.databinding.SessionScreenBinding
import ru.melvilor.dmbonus.zoo.R

class SessionViewBinder : (@JvmSuppressWildcards View) -> SessionScreenBinding {

    override fun invoke(view: View): SessionScreenBinding {
        val id = R.id.session_appbar_view
        // ViewBindings.findChildViewById searches below the root for the id and returns null when
        // it is absent.
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))

        // The collapsing toolbar must be present, but the binding does not keep it
        val id2 = R.id.session_collapsing_view
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id2)
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id2))

        val id3 = R.id.session_list_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id3)
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id3))

        val id4 = R.id.session_progress_view
        val bigProgressErrorView = ViewBindings.findChildViewById<BigProgressErrorView>(view, id4)
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id4))

        val id5 = R.id.session_title_view
        val titleView = ViewBindings.findChildViewById<DmTextView>(view, id5)
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id5))

        val id6 = R.id.session_toolbar_view
        val appBarItemView = ViewBindings.findChildViewById<AppBarItemView>(view, id6)
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id6))

        // The unchecked cast throws ClassCastException if the root is not a CoordinatorLayout.
        return SessionScreenBinding(
            view as CoordinatorLayout,
            appBarLayout,
            recyclerView,
            bigProgressErrorView,
            titleView,
            appBarItemView
        )
    }

}
