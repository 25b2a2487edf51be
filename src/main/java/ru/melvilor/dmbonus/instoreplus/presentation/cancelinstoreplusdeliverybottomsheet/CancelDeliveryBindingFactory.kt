/*
 * Builds the view binding for the cancel-delivery layout by finding the buttons container and the
 * header among the root's children. If either view is missing, it throws a NullPointerException
 * that names the missing id.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.instoreplus.databinding.InstoreplusHeaderButtonBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class CancelDeliveryBindingFactory : (@JvmSuppressWildcards View) -> InstoreplusHeaderButtonBinding {

    override fun invoke(view: View): InstoreplusHeaderButtonBinding {
        // Holds the id of the view being looked up, for the error message
        var id = R.id.cancel_delivery_buttons
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, id)
        // The buttons are looked up first, so if both views are missing the error names the
        // buttons id. id is reassigned before the header lookup so that the message names
        // whichever lookup failed.
        if (buttons != null) {
            id = R.id.cancel_delivery_header
            val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
            if (header != null) {
                // The cast assumes the root view is a LinearLayoutCompat; any other root type
                // throws ClassCastException here.
                return InstoreplusHeaderButtonBinding(view as LinearLayoutCompat, buttons, header)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
