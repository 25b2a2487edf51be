/*
 * Turns an inflated dialog root into its view binding. It looks up the button container, the
 * header and the content layout by id, in that order, and fails with the resource name of the
 * first one that is missing. It is a plain function type, so it can be passed wherever a (View) ->
 * binding factory is expected.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsConfirmDialogBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import ru.melvilor.dmbonus.zoo.R

internal class PromocodeBottomSheetBinder : (View) -> PromocoinsConfirmDialogBinding {

    override fun invoke(view: View): PromocoinsConfirmDialogBinding {
        // Holds the id currently looked up so a missing view can be reported by its resource name
        var id = R.id.promocoins_bottom_sheet_buttons
        val buttonContainer = ViewBindings.findChildViewById<MainButtonContainerView>(view, id)
        // Each lookup runs only after the previous one succeeds. That way id still holds the first
        // missing id when control falls through; for example, if the header is absent, the
        // exception names the header id.
        if (buttonContainer != null) {
            id = R.id.promocoins_bottom_sheet_header
            val modalHeader = ViewBindings.findChildViewById<ModalHeaderItemView>(view, id)
            if (modalHeader != null) {
                id = R.id.promocoins_content_container
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (contentLayout != null) {
                    // The root itself is cast to LinearLayout, so a root of any other type throws
                    // ClassCastException here instead of the missing-view error.
                    return PromocoinsConfirmDialogBinding(
                        view as LinearLayout,
                        buttonContainer,
                        modalHeader,
                        contentLayout
                    )
                }
            }
        }
        // This line is reached only when one of the three children was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
