/*
 * Binds the demo sheet layout by hand. It looks up the header, progress and recycler children by
 * id, in that order, and builds the binding from them, casting the root view to ConstraintLayout.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo.dialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.legacy.databinding.DialogDemoBaseDmBottomSheetBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Serves as the (View) -> binding function that the dialog's viewBinding delegate calls.
 */
internal object ViewBinder : (View) -> DialogDemoBaseDmBottomSheetBinding {
    override fun invoke(view: View): DialogDemoBaseDmBottomSheetBinding {
        // id of the view being looked up, reported if it is missing
        var id = R.id.demo_header
        val demoHeader = ViewBindings.findChildViewById(view, id) as HeaderForDialogItemView?
        if (demoHeader != null) {
            id = R.id.demo_progress
            val demoProgress = ViewBindings.findChildViewById(view, id) as BigProgressErrorView?
            if (demoProgress != null) {
                id = R.id.demo_rv
                val demoRv = ViewBindings.findChildViewById(view, id) as RecyclerView?
                if (demoRv != null) {
                    return DialogDemoBaseDmBottomSheetBinding(view as ConstraintLayout, demoRv, demoProgress, demoHeader)
                }
            }
        }
        // id still holds the first lookup that failed. For example, if the header is found but the
        // progress view is not, id is demo_progress, and that resource name appears in the
        // exception.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
