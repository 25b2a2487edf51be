/*
 * Builds the dialog's view binding by hand from an inflated root view.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.personaldataandsettings.databinding.PersonalDataDialogBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

internal class DeleteAccountViewBinder : (View) -> PersonalDataDialogBinding {
    override fun invoke(view: View): PersonalDataDialogBinding {
        val id = R.id.delete_account_buttons
        // If either child is missing, this throws a NullPointerException naming the missing
        // resource.
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        val headerId = R.id.delete_account_header
        val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, headerId) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(headerId)}")
        // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
        return PersonalDataDialogBinding(
            view as ConstraintLayout,
            buttons,
            header
        )
    }
}
