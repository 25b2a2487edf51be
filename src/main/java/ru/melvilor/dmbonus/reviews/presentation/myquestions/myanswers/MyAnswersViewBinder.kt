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

/**
 * Binds the reviews list layout by looking up each required child view in turn.
 */
class MyAnswersViewBinder: Function1<View, ReviewsListBinding> {
    override fun invoke(root: View): ReviewsListBinding {
        // id always holds the last looked-up view, so the exception names the first one missing.
        var id = R.id.my_answers_actions_progress
        val view: ProgressFullView? = ViewBindings.findChildViewById(root, id)
        if (view != null) {
            id = R.id.my_answers_progress
            val view2: BigProgressErrorView? = ViewBindings.findChildViewById(root, id)
            if (view2 != null) {
                id = R.id.my_answers_recycler
                val view3: RecyclerView? = ViewBindings.findChildViewById(root, id)
                if (view3 != null) {
                    id = R.id.my_answers_swipe_to_refresh
                    val view4: SwipeRefreshLayout? = ViewBindings.findChildViewById(root, id)
                    if (view4 != null) {
                        // The root view must be a CoordinatorLayout, or this cast throws.
                        return ReviewsListBinding(root as CoordinatorLayout, view2, view3, view4)
                    }
                }
            }
        }
        // Reached only when one of the lookups returns null.
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(id)))
    }
}
