/*
 * Builds the dialog binding from an inflated root view by looking up its text field and header
 * children by ID. Each missing child throws a NullPointerException that names the resource, and
 * the root must be a ConstraintLayout.
 */
package ru.melvilor.dmbonus.bonus.presentation.add

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.bonus.databinding.BonusTextFieldDialogBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

internal class BonusCardAddBindingFactory : (View) -> BonusTextFieldDialogBinding {
    override fun invoke(view: View): BonusTextFieldDialogBinding {
        val fieldViewId = R.id.bonus_card_add_field_view
        // A lookup that returns null falls into run, which throws; a view of another type fails
        // the cast with ClassCastException instead.
        val fieldView = ViewBindings.findChildViewById(view, fieldViewId) as TextFieldItemView? ?: run {
            val missingId = view.resources.getResourceName(fieldViewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val headerViewId = R.id.bonus_card_add_header_view
        val headerView = ViewBindings.findChildViewById(view, headerViewId) as HeaderForDialogItemView? ?: run {
            val missingId = view.resources.getResourceName(headerViewId)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // A root of any other type fails the cast here.
        return BonusTextFieldDialogBinding(
            view as ConstraintLayout,
            fieldView,
            headerView
        )
    }
}
