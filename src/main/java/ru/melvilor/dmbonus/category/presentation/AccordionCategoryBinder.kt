/*
 * Builds a CategoryLayoutBinding from an inflated view by looking up the header, the root recycler
 * and the main buttons container by id, in that order. The first view that is not found stops the
 * lookup, and its resource name is put into a NullPointerException message.
 */
package ru.melvilor.dmbonus.category.presentation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.category.databinding.CategoryLayoutBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class AccordionCategoryBinder : (View) -> CategoryLayoutBinding {
    override fun invoke(view: View): CategoryLayoutBinding {
        // Id of the view being looked up, reported if it is missing
        var i = R.id.accordion_category_header
        val header = (ViewBindings.findChildViewById<HeaderForDialogItemView?>(view, R.id.accordion_category_header))
        if (header != null) {
            // i moves to the next id only after the previous view was found. For example, a found
            // header with a missing recycler reports accordion_category_root_recycler.
            i = R.id.accordion_category_root_recycler
            val recyclerView = (ViewBindings.findChildViewById<RecyclerView?>(view, R.id.accordion_category_root_recycler))
            if (recyclerView != null) {
                i = R.id.accordion_main_buttons_container
                val mainButtonContainer = (ViewBindings.findChildViewById<MainButtonContainerView?>(view, R.id.accordion_main_buttons_container))
                if (mainButtonContainer != null) {
                    // The root view itself must be a ConstraintLayout; any other root makes this
                    // cast throw ClassCastException.
                    return CategoryLayoutBinding(view as ConstraintLayout, header, recyclerView, mainButtonContainer)
                }
            }
        }
        val name = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

}
