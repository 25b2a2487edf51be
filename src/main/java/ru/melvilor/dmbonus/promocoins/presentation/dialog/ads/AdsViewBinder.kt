/*
 * Builds a PromocoinsButtonDialogBinding by hand from an inflated view, acting as a view-binding
 * function. It finds the button, header and text children by ID and throws NullPointerException
 * naming the resource if any is absent. It then casts the root to LinearLayout and passes all four
 * views to the binding constructor.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.ads

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsButtonDialogBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import ru.melvilor.dmbonus.zoo.R

internal class AdsViewBinder: Function1<View, PromocoinsButtonDialogBinding> {

    override fun invoke(view: View): PromocoinsButtonDialogBinding {
        val adsButton = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.promocoins_ads_button)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.promocoins_ads_button)}")
        val adsHeader = ViewBindings.findChildViewById<ModalHeaderItemView>(view, R.id.promocoins_ads_header)
            ?: throw NullPointerException("Missing required view with ID: ${
                view.resources.getResourceName(R.id.promocoins_ads_header)}")
        val adsText = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.promocoins_ads_text)
            ?: throw NullPointerException("Missing required view with ID: ${
            view.resources.getResourceName(R.id.promocoins_ads_text)}")
        // Throws ClassCastException if the layout root is not a LinearLayout.
        val rootView = view as LinearLayout

        // The arguments follow the binding constructor's order: root, button, header, then text.
        return PromocoinsButtonDialogBinding(rootView, adsButton, adsHeader, adsText)
    }
}
