/*
 * Builds a ProgressListBinding from an inflated root view by finding its header, progress and list
 * children by ID, failing at once with the missing view's resource name.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uidemo.databinding.ProgressListBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class DemoBindingFactory : (View) -> ProgressListBinding {

    override fun invoke(v: View): ProgressListBinding {
        // A null lookup throws the NullPointerException below; a child of another type fails the
        // cast with ClassCastException instead.
        val demoHeader = ViewBindings.findChildViewById(v, R.id.demo_header) as HeaderForDialogItemView?
            ?: throw missingView(v, R.id.demo_header)
        val demoProgress = ViewBindings.findChildViewById(v, R.id.demo_progress) as BigProgressErrorView?
            ?: throw missingView(v, R.id.demo_progress)
        val demoRv = ViewBindings.findChildViewById(v, R.id.demo_rv) as RecyclerView?
            ?: throw missingView(v, R.id.demo_rv)
        // The root must be a ConstraintLayout or this cast throws; arguments go in root, list,
        // progress, header order.
        return ProgressListBinding(v as ConstraintLayout, demoRv, demoProgress, demoHeader)
    }

    private fun missingView(v: View, id: Int): NullPointerException {
        val resourceName = v.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

}
