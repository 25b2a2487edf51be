/*
 * Builds a FavoritesCategoriesDialogBinding from an already inflated dialog root by looking up its
 * four child views by ID. Every lookup must succeed before the binding is created, and the root
 * itself becomes the binding's root, so the layout must have a ConstraintLayout at its top. As a
 * (View) -> binding function, the object can be passed wherever a binding factory lambda is
 * expected.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.favoritescategories.databinding.FavoritesCategoriesDialogBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

object SelectedCategoriesBinder : (View) -> FavoritesCategoriesDialogBinding {
    override fun invoke(view: View): FavoritesCategoriesDialogBinding {
        // A missing child fails at once with a NullPointerException whose message ends with that
        // ID's full resource name from the view's resources.
        val titleView = ViewBindings.findChildViewById<DmTextItemView>(view, R.id.selected_categories_caption_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.selected_categories_caption_view)))
        val headerView = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, R.id.selected_categories_header_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.selected_categories_header_view)))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.selected_categories_list_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.selected_categories_list_view)))
        val progressView = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.selected_categories_progress_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.selected_categories_progress_view)))
        // The cast throws ClassCastException if the root view is not a ConstraintLayout.
        return FavoritesCategoriesDialogBinding(
            view as ConstraintLayout,
            titleView,
            headerView,
            recyclerView,
            progressView,
        )
    }
}
