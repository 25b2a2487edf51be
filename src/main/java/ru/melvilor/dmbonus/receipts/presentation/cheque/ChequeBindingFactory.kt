/*
 * Builds ReceiptsListBinding from an inflated root view. It finds the toolbar, progress bar and
 * recycler view by id among the view's children and casts each to its type. A view that cannot be
 * found stops binding with a NullPointerException that names the missing resource.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.DmSafeRecyclerView
import ru.melvilor.dmbonus.receipts.databinding.ReceiptsListBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

class ChequeBindingFactory : (View) -> ReceiptsListBinding {

    override fun invoke(view: View): ReceiptsListBinding {

        // Finding no child view with this id throws at once, so the lookups after it never run.
        val _toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dm_toolbar_view) as DmToolbarView?
            ?:let {
                val missingId = view.resources.getResourceName(R.id.dm_toolbar_view)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        // A root that is not a FrameLayout throws ClassCastException here. This happens only after
        // the toolbar has been found.
        val _rootView = view as FrameLayout

        val _progressBarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar) as ProgressBar?
            ?:let {
                val missingId = view.resources.getResourceName(R.id.progress_bar)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val _recyclerViewView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view) as DmSafeRecyclerView?
            ?:let {
                val missingId = view.resources.getResourceName(R.id.recycler_view)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        // The arguments must follow the binding constructor's order. The root FrameLayout goes
        // into both the first and the third slot.
        return ReceiptsListBinding(
            _rootView,
            _toolbarView,
            _rootView,
            _progressBarView,
            _recyclerViewView
        )
    }

}
