/*
 * Builds a NotificationsListBinding from an already inflated root view and is used as a plain
 * function from View to binding. It looks up seven required children by ID in a fixed order and
 * stops at the first missing one, throwing a NullPointerException whose message carries that ID's
 * resource name. Only when every lookup succeeds is the root cast to CoordinatorLayout and the six
 * kept views handed to the binding constructor.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.notifications.databinding.NotificationsListBinding
import ru.melvilor.dmbonus.notifications.ui.NotificationTabListView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

/**
 * Implementing the function type lets an instance be passed wherever a (View) ->
 * NotificationsListBinding factory is expected.
 */
internal class NotificationBindingFactory : (View) -> NotificationsListBinding {
    override fun invoke(view: View): NotificationsListBinding {
        val appbarViewId = R.id.notification_appbar_view
        // findChildViewById gives null when no view under the root has the ID. The nullable cast
        // keeps that null, but a view of another class fails the cast with ClassCastException.
        val notificationAppbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, appbarViewId) as AppBarLayout?
        if (notificationAppbarView == null) {
            // getResourceName returns the full package:id/entry form, so the message names the
            // exact layout ID that is missing.
            val missingId = view.getResources().getResourceName(appbarViewId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId))
        }
        // The collapsing view is only required to be present; the binding does not keep it
        val collapsingViewId = R.id.notification_collapsing_view
        val notificationCollapsingView = androidx.viewbinding.ViewBindings.findChildViewById(view, collapsingViewId) as CollapsingToolbarLayout?
        if (notificationCollapsingView == null) {
            val missingId1 = view.getResources().getResourceName(collapsingViewId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId1))
        }
        // Each lookup repeats the same check, so a layout that lacks a view fails here, when the
        // binding is built, and not later when the view is first used.
        val filterViewId = R.id.notification_filter_view
        val notificationFilterView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, filterViewId) as NotificationTabListView?
        if (notificationFilterView == null) {
            val missingId2 = view.getResources().getResourceName(filterViewId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId2))
        }
        val listViewId = R.id.notification_list_view
        val notificationListView = androidx.viewbinding.ViewBindings.findChildViewById(view, listViewId) as RecyclerView?
        if (notificationListView == null) {
            val missingId3 = view.getResources().getResourceName(listViewId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId3))
        }
        val progressViewId = R.id.notification_progress_view
        val notificationProgressView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, progressViewId) as BigProgressErrorView?
        if (notificationProgressView == null) {
            val missingId4 = view.getResources().getResourceName(progressViewId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId4))
        }
        val titleViewId = R.id.notification_title_view
        val notificationTitleView = androidx.viewbinding.ViewBindings.findChildViewById(view, titleViewId) as DmTextView?
        if (notificationTitleView == null) {
            val missingId5 = view.getResources().getResourceName(titleViewId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId5))
        }
        val toolbarViewId = R.id.notification_toolbar_view
        val notificationToolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, toolbarViewId) as AppBarItemView?
        if (notificationToolbarView == null) {
            val missingId6 = view.getResources().getResourceName(toolbarViewId)
            throw NullPointerException("Missing required view with ID: ".concat(missingId6))
        }
        // The unchecked cast throws ClassCastException if the layout root is not a
        // CoordinatorLayout. The arguments must follow the binding constructor's parameter order.
        return NotificationsListBinding(
            view as CoordinatorLayout,
            notificationAppbarView,
            notificationFilterView,
            notificationListView,
            notificationProgressView,
            notificationTitleView,
            notificationToolbarView
        )
    }
}

/** Java String.concat, which Kotlin's String does not expose. */
private fun String.concat(other: String): String = this + other
