/*
 * Builds the dialog's view binding from an inflated root by finding its block, button and header
 * children by id, in that order, and throws if any is missing.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.filters2.databinding.FilterCategoryDialogBinding
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

internal class FilterCategoryBinder : (View) -> FilterCategoryDialogBinding {

    override fun invoke(view: View): FilterCategoryDialogBinding {
        // Holds the id being looked up and is reassigned before each lookup, so when the chain
        // yields null the exception names the first missing view. For example, if the header is
        // absent, the message names the header id.
        var id = R.id.filter_category_block

        return ViewBindings.findChildViewById<FilterCategoryBlockItemView>(view, id)?.let { filterCategoryBlockItemView ->
            id = R.id.filter_category_fragment_button
            ViewBindings.findChildViewById<MainButtonContainerView>(view, id)?.let { mainButtonContainerView ->
                id = R.id.filter_category_header
                // The binding is built only after all three views are found, and the root must be
                // a FrameLayout or the cast throws.
                ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)?.let { headerForDialogItemView ->
                    FilterCategoryDialogBinding(
                        view as FrameLayout,
                        filterCategoryBlockItemView,
                        mainButtonContainerView,
                        headerForDialogItemView
                    )
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
