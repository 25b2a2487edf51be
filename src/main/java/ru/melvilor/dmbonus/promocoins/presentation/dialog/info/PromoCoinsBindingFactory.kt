/*
 * Builds the main button dialog binding from an inflated root view. It looks up the buttons,
 * header and content container children in that order and fails with a NullPointerException that
 * names the first one missing.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsMainButtonDialogBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import ru.melvilor.dmbonus.zoo.R.id as ViewIds

class PromoCoinsBindingFactory : (View) -> PromocoinsMainButtonDialogBinding {
    override fun invoke(view: View): PromocoinsMainButtonDialogBinding {
        // Id of the view looked up last, reported when it is missing
        var missingId = ViewIds.promocoins_bottom_sheet_buttons
        val buttons = ViewBindings.findChildViewById<MainButtonContainerView>(view, ViewIds.promocoins_bottom_sheet_buttons)
        // Each view that is found moves missingId on before the next lookup. For example, if the
        // buttons are found but the header is absent, missingId stays at the header id, and that
        // name goes into the message.
        if (buttons != null) {
            missingId = ViewIds.promocoins_bottom_sheet_header
            val header = ViewBindings.findChildViewById<ModalHeaderItemView>(view, ViewIds.promocoins_bottom_sheet_header)
            if (header != null) {
                missingId = ViewIds.promocoins_content_container
                val container = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.promocoins_content_container)
                if (container != null) {
                    // The root itself is cast to LinearLayout, so a root of any other type fails
                    // with a ClassCastException instead of the NullPointerException below.
                    return PromocoinsMainButtonDialogBinding(view as LinearLayout, buttons, header, container)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
