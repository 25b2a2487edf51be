/*
 * Builds the view binding for the delete products bottom sheet, or maps a checkbox state,
 * depending on the constructor mode. Mode 0 casts the argument to a View, looks up the buttons
 * child and then the header child, and wraps them with the root ConstraintLayout. Any nonzero mode
 * casts the argument to DmCheckboxDefaults.State and returns withImagePreviewState for it.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.cartdeleteproducts.databinding.CartDeleteProductsBinding
import ru.melvilor.dmbonus.uikit.compose.checkbox.DmCheckboxDefaults
import ru.melvilor.dmbonus.uikit.compose.checkbox.withImagePreviewState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

/**
 * Mode 0 binds the delete products bottom sheet layout to a [View];
 * any other mode maps a [DmCheckboxDefaults.State].
 */
class DeleteProductsViewFactory(val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if (mode != 0) {
            return withImagePreviewState(arg as DmCheckboxDefaults.State)
        }
        val view = arg as View
        // id holds the child being looked up, so the error names the first missing one, buttons
        // before header.
        var id = R.id.buttons
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, R.id.buttons)
        if (buttons != null) {
            id = R.id.header
            val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, R.id.header)
            if (header != null) {
                // The root view must be a ConstraintLayout, or this cast throws.
                return CartDeleteProductsBinding(view as ConstraintLayout, buttons, header)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when either child is missing.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
