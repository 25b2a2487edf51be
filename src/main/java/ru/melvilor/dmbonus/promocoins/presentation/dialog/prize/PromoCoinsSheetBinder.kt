/*
 * Builds the footer dialog's view binding from an inflated root by looking up its button
 * container, modal header and content container in turn. Lookups stop at the first missing child,
 * and the id kept in a local variable then names that child in the thrown error. The root itself
 * must be a LinearLayout.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsFooterDialogBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import ru.melvilor.dmbonus.zoo.R

internal class PromoCoinsSheetBinder : Function1<View, PromocoinsFooterDialogBinding> {

    override fun invoke(view: View): PromocoinsFooterDialogBinding {
        // id of the view currently looked up, reported if it is missing
        var id = R.id.promocoins_bottom_sheet_buttons
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, id)
        if (buttons != null) {
            id = R.id.promocoins_bottom_sheet_header
            val header = ViewBindings.findChildViewById<ModalHeaderItemView>(view, id)
            if (header != null) {
                id = R.id.promocoins_content_container
                val contentContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (contentContainer != null) {
                    // The root is cast rather than looked up, so a root of another type throws
                    // ClassCastException instead of the missing-view error.
                    return PromocoinsFooterDialogBinding(
                        view as LinearLayout,
                        buttons,
                        header,
                        contentContainer,
                    )
                }
            }
        }
        // This is reached only when a lookup returned null, and id then holds that lookup's id.
        // For example, a missing header leaves the header id here, not the buttons id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
