/*
 * Builds a DialogChildBinding from an inflated dialog layout by looking up each required child
 * view by ID and stopping at the first one that is missing. A missing view throws a
 * NullPointerException naming the ID's resource, and a root that is not a FrameLayout makes the
 * cast throw. Its function type lets it be passed wherever a (View) -> DialogChildBinding factory
 * is expected.
 */
package ru.melvilor.dmbonus.children.terms

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.children.databinding.DialogChildBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class TermsViewBindingFactory : (View) -> DialogChildBinding {
    override fun invoke(view: View): DialogChildBinding {
        // Holds the ID being checked, so each failure message names exactly the resource that was
        // not found.
        var id: Int
        id = R.id.button_cabinet_terms_of_promotions
        // findChildViewById searches the views inside view and skips view itself, so a root with
        // this ID does not match.
        val buttonCabinetTermsOfPromotions = ViewBindings.findChildViewById<ButtonItemView>(view, id)
        if (buttonCabinetTermsOfPromotions == null) {
            // getResourceName turns the numeric ID into its package:type/name form for the
            // message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        id = R.id.column_cabinet_terms_of_promotions
        val columnCabinetTermsOfPromotions = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (columnCabinetTermsOfPromotions == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        id = R.id.description_cabinet_terms_of_promotions
        val descriptionCabinetTermsOfPromotions = ViewBindings.findChildViewById<DmTextItemView>(view, id)
        if (descriptionCabinetTermsOfPromotions == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        id = R.id.header_cabinet_terms_of_promotions
        val headerCabinetTermsOfPromotions = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
        if (headerCabinetTermsOfPromotions == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        id = R.id.image_cabinet_terms_of_promotions
        val imageCabinetTermsOfPromotions = ViewBindings.findChildViewById<ImageView>(view, id)
        if (imageCabinetTermsOfPromotions == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        id = R.id.progress_error_cabinet_terms_of_promotions
        val progressErrorCabinetTermsOfPromotions = ViewBindings.findChildViewById<BigProgressErrorView>(view, id)
        if (progressErrorCabinetTermsOfPromotions == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // The cast runs only after the first six lookups succeed. A layout whose root is not a
        // FrameLayout and that also lacks one of those views therefore fails with a
        // NullPointerException, not a ClassCastException.
        val root = view as FrameLayout
        id = R.id.scroll_cabinet_terms_of_promotions
        val scrollCabinetTermsOfPromotions = ViewBindings.findChildViewById<NestedScrollView>(view, id)
        if (scrollCabinetTermsOfPromotions == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // The arguments are positional, so their order must follow the order of
        // DialogChildBinding's constructor parameters.
        return DialogChildBinding(
            root,
            buttonCabinetTermsOfPromotions,
            descriptionCabinetTermsOfPromotions,
            headerCabinetTermsOfPromotions,
            imageCabinetTermsOfPromotions,
            progressErrorCabinetTermsOfPromotions,
            root,
        )
    }
}
