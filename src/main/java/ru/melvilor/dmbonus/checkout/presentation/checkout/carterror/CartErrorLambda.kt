/*
 * Holds two lambdas. One binds a CheckoutActionBinding from an already inflated parent view, and
 * the other picks the label text for a cart label.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.carterror

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.checkout.databinding.CheckoutActionBinding
import ru.melvilor.dmbonus.domain.cart.model.CartLabelsModel
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal object CartErrorLambda {

    val view = view@{ parent :View ->
        var id = R.id.cart_error_button
        // Children are looked up in order: button, description, icon, title. id always holds the
        // one being searched, so after a miss it names the missing view in the exception below.
        val button = ViewBindings.findChildViewById<ButtonItemView>(parent, id)
        if (button != null) {
            id = R.id.cart_error_description
            val description = ViewBindings.findChildViewById<DmTextView>(parent, id)
            if (description != null) {
                id = R.id.cart_error_icon
                // The icon must be present but is not passed into the binding.
                if (ViewBindings.findChildViewById<ImageView>(parent, id) != null) {
                    id = R.id.cart_error_title
                    val title = ViewBindings.findChildViewById<DmTextView>(parent, id)
                    if (title != null) {
                        // parent becomes the binding root and must be a ConstraintLayout, or the
                        // cast throws.
                        return@view CheckoutActionBinding(parent as ConstraintLayout, button, description, title)
                    }
                }
            }
        }
        val resourceName = parent.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Falls back to name when title is empty. For example, title "" with name "Sale" yields
     * "Sale".
     */
    val viewModel = { labels :CartLabelsModel -> if (labels.title.isEmpty()) labels.name else labels.title }
}
