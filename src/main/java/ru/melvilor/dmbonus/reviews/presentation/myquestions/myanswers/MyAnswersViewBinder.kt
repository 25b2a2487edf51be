/*
 * Builds a ReviewsListBinding by hand from an already inflated answers list layout. Because it is
 * a Function1, it can be passed wherever a function from View to binding is expected. The four
 * child views are looked up one after another, and the first one that is missing stops the chain.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.reviews.databinding.ReviewsListBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R

class MyAnswersViewBinder: Function1<View, ReviewsListBinding> {
    override fun invoke(root: View): ReviewsListBinding {
        // id always holds the identifier currently being searched, so the final exception names
        // the view that was missing.
        var id = R.id.my_answers_actions_progress
        val actionsProgress: ProgressFullView? = ViewBindings.findChildViewById(root, id)
        // The actions progress view must be present for the binding to be created at all.
        if (actionsProgress != null) {
            id = R.id.my_answers_progress
            val progressError: BigProgressErrorView? = ViewBindings.findChildViewById(root, id)
            if (progressError != null) {
                id = R.id.my_answers_recycler
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(root, id)
                if (recyclerView != null) {
                    id = R.id.my_answers_swipe_to_refresh
                    val refreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(root, id)
                    if (refreshLayout != null) {
                        // The root is cast to CoordinatorLayout. A root of any other type fails
                        // here with ClassCastException rather than the message below.
                        return ReviewsListBinding(root as CoordinatorLayout, progressError, recyclerView, refreshLayout)
                    }
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the last id tried into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }
}
