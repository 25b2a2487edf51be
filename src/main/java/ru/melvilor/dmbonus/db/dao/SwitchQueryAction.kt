/*
 * Runs one of two unrelated jobs chosen by id. With id 0 it treats its argument as an
 * SQLiteConnection and returns every user_shop id. With any other id it treats the argument as a
 * View and builds a ReviewsRefreshableListBinding from its children. The caller must pass the
 * argument type that matches id, because otherwise the casts throw ClassCastException. The result
 * comes back as Any, so the caller has to cast it.
 */
package ru.melvilor.dmbonus.db.dao

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.melvilor.dmbonus.reviews.databinding.ReviewsRefreshableListBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R

class SwitchQueryAction(val id: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (id) {
            0 -> {
                val connection = p1 as SQLiteConnection
                // The statement is closed in finally, so it is released whether the loop finishes
                // or step throws. An empty table gives an empty list.
                val _stmt = connection.prepare("SELECT id FROM user_shop")
                try {
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }

            }
            else -> {
                val view = p1 as View
                // Each required child is looked up by its ID, and a missing one throws
                // NullPointerException with the resource name. For example, a layout that has the
                // first two views but lacks my_questions_recycler fails at the third lookup.
                val actionsProgressView =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.my_questions_actions_progress) as ProgressFullView?
                if (actionsProgressView == null) {
                    val resName = view.resources.getResourceName(R.id.my_questions_actions_progress)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
                val progressErrorView =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.my_questions_progress) as BigProgressErrorView?
                if (progressErrorView == null) {
                    val resName = view.resources.getResourceName(R.id.my_questions_progress)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
                val reviewsRecyclerView =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.my_questions_recycler) as RecyclerView?
                if (reviewsRecyclerView == null) {
                    val resName = view.resources.getResourceName(R.id.my_questions_recycler)
                    throw NullPointerException("Missing required view with ID: $resName")
                }
                val reviewsSwipeToRefresh =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.my_questions_swipe_to_refresh) as SwipeRefreshLayout?
                if (reviewsSwipeToRefresh == null) {
                    val resName = view.resources.getResourceName(R.id.my_questions_swipe_to_refresh)
                    throw NullPointerException("Missing required view with ID: $resName")
                }

                // The root view must itself be a CoordinatorLayout. The progress-error, recycler
                // and swipe-to-refresh views found above are passed in that order.
                val viewBinding = ReviewsRefreshableListBinding(
                    view as CoordinatorLayout,
                    progressErrorView,
                    reviewsRecyclerView,
                    reviewsSwipeToRefresh
                )
                return viewBinding
            }
        }
    }
}
