/*
 * Builds the view-binding object for the order dialog layout by looking up five required children
 * of a root view. Each lookup runs only if the previous child was found. missingId always names
 * the child currently being looked up, so a failure reports the first absent child. If all five
 * exist, the root and the children are wrapped in OrderDetailDialogBinding; otherwise the method
 * throws.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailDialogBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

/**
 * Used as a plain function from the inflated root view to its binding.
 */
class CancelOrderAlertBinder : (View) -> OrderDetailDialogBinding {

    override fun invoke(view: View): OrderDetailDialogBinding {
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.buttons
        // findChildViewById searches the root's descendants by id, and the cast is to a nullable
        // type so an absent view falls through to the error path instead of throwing.
        val buttons = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttons) as MainButtonContainerView?
        if (buttons != null) {
            // Set before the lookup, so if several children are missing, the first in the order
            // buttons, header, notifications, progress, checkbox is reported.
            missingId = R.id.header
            val header = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header) as HeaderForDialogItemView?
            if (header != null) {
                missingId = R.id.notifications
                val notifications = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.notifications) as RecyclerView?
                if (notifications != null) {
                    missingId = R.id.progress
                    val progress = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress) as BigProgressErrorView?
                    if (progress != null) {
                        missingId = R.id.return_products_to_cart_checkbox
                        val returnProductsToCartCheckbox =
                            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.return_products_to_cart_checkbox) as CheckBoxItemView?
                        if (returnProductsToCartCheckbox != null) {
                            // The root cast throws ClassCastException if the layout's root is not
                            // a ConstraintLayout.
                            return OrderDetailDialogBinding(
                                view as ConstraintLayout,
                                buttons,
                                header,
                                notifications,
                                progress,
                                returnProductsToCartCheckbox
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        // Throws NullPointerException with that name, so a layout missing a required child fails
        // at bind time rather than later on first use.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
