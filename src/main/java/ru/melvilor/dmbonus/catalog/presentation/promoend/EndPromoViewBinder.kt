/*
 * Turns the inflated end promo root view into a CatalogButtonBinding for the fragment's lazy view
 * binding. It first checks that the error button, image, subtitle and title views all exist under
 * the root. It then builds the binding from the button and the root, cast to ConstraintLayout.
 */
package ru.melvilor.dmbonus.catalog.presentation.promoend

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.catalog.databinding.CatalogButtonBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

/**
 * Binds the end promo layout; every error view must be present in the root view.
 */
internal class EndPromoViewBinder: (View) -> CatalogButtonBinding {
    override fun invoke(view: View): CatalogButtonBinding {
        // Each lookup is cast to a nullable type, so a missing view gives null and throws
        // NullPointerException naming its resource. A view of another type throws
        // ClassCastException instead.
        val errorButton = ViewBindings.findChildViewById(view, R.id.error_button) as ButtonItemView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.error_button)))
        val errorImage = ViewBindings.findChildViewById(view, R.id.error_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.error_image)))
        val errorSubtitle = ViewBindings.findChildViewById(view, R.id.error_subtitle) as DmTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.error_subtitle)))
        val errorTitle = ViewBindings.findChildViewById(view, R.id.error_title) as DmTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.error_title)))
        // Throws ClassCastException when the layout's root is not a ConstraintLayout.
        val vg = view as ConstraintLayout
        return CatalogButtonBinding(errorButton, vg)
    }
}
