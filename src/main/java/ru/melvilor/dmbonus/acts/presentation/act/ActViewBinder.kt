/*
 * Builds an ActListBinding for an inflated layout by looking up its progress-error view, toolbar
 * and recycler view in turn, and fails fast if any of them is absent.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.acts.databinding.ActListBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class ActViewBinder : Function1<View, ActListBinding> {

    override fun invoke(view: View): ActListBinding {
        // Holds the id currently being looked up, so after a failed lookup it names the first
        // missing view.
        var id: Int
            id = R.id.big_progress_error_view
            val bigProgressErrorViewId: BigProgressErrorView? = ViewBindings.findChildViewById(view, id)
            if (bigProgressErrorViewId != null) {
                id = R.id.dm_toolbar_view
                val dmToolbarViewId: DmToolbarView? = ViewBindings.findChildViewById(view, id)
                if (dmToolbarViewId != null) {
                    id = R.id.recycler_view
                    val recyclerViewId: DmSafeRecyclerView? = ViewBindings.findChildViewById(view, id)
                    if (recyclerViewId != null) {
                        // The root view is cast to ConstraintLayout, so any other root type throws
                        // ClassCastException here.
                        return ActListBinding(
                            view as ConstraintLayout, bigProgressErrorViewId, dmToolbarViewId, recyclerViewId
                        )
                    }
                }
            }
        // Reached only when a lookup returned null; getResourceName turns that id into its
        // resource name for the error message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
