/*
 * Builds a BattlePassDialogBinding from an already inflated root view by looking up the button,
 * the text field and the header, in that order. The class is itself a (View) ->
 * BattlePassDialogBinding function, so it can be passed wherever such a function is expected. The
 * lookups stop at the first child that is missing, and the exception names that child.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassDialogBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R
import androidx.viewbinding.ViewBindings

internal class EmailBindingFactory : (View) -> BattlePassDialogBinding {
    override fun invoke(view: View): BattlePassDialogBinding {
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.battle_pass_email_button_view

        val button = ViewBindings.findChildViewById(view, R.id.battle_pass_email_button_view) as ButtonItemView?
        if (button != null) {
            // missingId moves ahead before each lookup. If the button is found but the field is
            // not, it already holds the field id when the error is built.
            missingId = R.id.battle_pass_email_field_view
            val field = ViewBindings.findChildViewById(view, R.id.battle_pass_email_field_view) as TextFieldItemView?
            if (field != null) {
                missingId = R.id.battle_pass_email_header_view
                val header = ViewBindings.findChildViewById(view, R.id.battle_pass_email_header_view) as HeaderForDialogItemView?
                if (header != null) {
                    // The root is cast to ConstraintLayout, so a root of another type throws
                    // ClassCastException here rather than the NullPointerException below.
                    return BattlePassDialogBinding(view as ConstraintLayout, button, field, header)
                }
            }
        }

        // Reached only when one of the three lookups returned null. getResourceName returns the
        // id's full package:type/entry name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
