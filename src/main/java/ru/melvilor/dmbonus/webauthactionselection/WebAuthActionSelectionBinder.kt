/*
 * Builds the typed binding for the action-selection layout as a (View) -> binding function,
 * looking up its four child views by id one after another. Before each lookup the id is stored in
 * missingId, so the first null result ends the chain and the thrown error names that view. The
 * root view itself must be a LinearLayout.
 */
package ru.melvilor.dmbonus.webauthactionselection

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.webauthactionselection.databinding.WebAuthActionSelectionBinding
import ru.melvilor.dmbonus.zoo.R

internal class WebAuthActionSelectionBinder : (View) -> WebAuthActionSelectionBinding {

    // Binds the layout's views; fails with the id of the first view that is missing.
    override fun invoke(view: View): WebAuthActionSelectionBinding {
        // Lookup order is cancel, description, header, then success; a later view is never
        // searched once an earlier one is missing.
        var missingId = R.id.web_auth_action_selection_cancel
        val buttonPrimary = ViewBindings.findChildViewById<ButtonItemView>(view, missingId)
        if (buttonPrimary != null) {
            // A root that is not a LinearLayout fails here with a ClassCastException, not the
            // missing-view error below.
            val rootView = view as LinearLayout
            missingId = R.id.web_auth_action_selection_description
            val textItem = ViewBindings.findChildViewById<DmTextItemView>(view, missingId)
            if (textItem != null) {
                missingId = R.id.web_auth_action_selection_header
                val header = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, missingId)
                if (header != null) {
                    missingId = R.id.web_auth_action_selection_success
                    val buttonSecondary = ViewBindings.findChildViewById<ButtonItemView>(view, missingId)
                    if (buttonSecondary != null) {
                        // Arguments go in the constructor's order: the cancel view first and the
                        // success view last.
                        return WebAuthActionSelectionBinding(
                            rootView,
                            buttonPrimary,
                            textItem,
                            header,
                            buttonSecondary,
                        )
                    }
                }
            }
        }
        // Reached only after some lookup returned null; if the header was missing, for example,
        // missingId still holds the header id and its resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
