/*
 * Turns an inflated root view into an OrderDetailToolbarBinding, used as a plain (View) -> binding
 * function. It looks up each required child by id with ViewBindings.findChildViewById, in a fixed
 * order. It stops at the first id that is absent, throwing a NullPointerException that names that
 * resource. The layout therefore needs every one of these ids and a CoordinatorLayout root, or
 * binding fails before any field is set. Because the lookups run in sequence, a layout missing
 * several views reports only the earliest one checked.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailToolbarBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal class CancellationReasonsBindingFactory : (View) -> OrderDetailToolbarBinding {

    override fun invoke(view: View): OrderDetailToolbarBinding {
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.cancellation_reasons_appbar_collapsing)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancellation_reasons_appbar_collapsing)}")
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.cancellation_reasons_appbar_layout)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancellation_reasons_appbar_layout)}")
        val button = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.cancellation_reasons_btn)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancellation_reasons_btn)}")
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.cancellation_reasons_list)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancellation_reasons_list)}")
        val progress = ViewBindings.findChildViewById<ProgressFullView>(view, R.id.cancellation_reasons_progress)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancellation_reasons_progress)}")
        val title = ViewBindings.findChildViewById<DmTextView>(view, R.id.cancellation_reasons_title)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancellation_reasons_title)}")
        val toolbar = ViewBindings.findChildViewById<DmToolbarView>(view, R.id.cancellation_reasons_toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.cancellation_reasons_toolbar)}")
        // Arguments are positional and must follow the binding constructor's parameter order.
        return OrderDetailToolbarBinding(
            view as CoordinatorLayout,
            appBarLayout,
            button,
            list,
            progress,
            title,
            toolbar
        )
    }
}
