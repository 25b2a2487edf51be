/*
 * Builds a FilterListDialogBinding from an inflated root view. It looks up each required child by
 * id and throws a NullPointerException that names the resource of any missing id. The root must be
 * a FrameLayout and is passed twice to the binding constructor.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.filters2.databinding.FilterListDialogBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class FilterSecondOneBinder : (View) -> FilterListDialogBinding {

    override fun invoke(view: View): FilterListDialogBinding {
        val id1 = R.id.filter_second_one_fragment_button
        val buttonContainer = ViewBindings.findChildViewById<MainButtonContainerView>(view, id1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id1))
        // The content container is required but not kept in the binding.
        val id2 = R.id.filter_second_one_fragment_content
        ViewBindings.findChildViewById<LinearLayout>(view, id2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id2))
        val id3 = R.id.filter_second_one_fragment_header
        val rows = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id3))
        // The cast throws ClassCastException if the root view is not a FrameLayout.
        val frameView = view as FrameLayout
        val id4 = R.id.root_filters_recycler
        val rows3 = ViewBindings.findChildViewById<RecyclerView>(view, id4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id4))
        // Argument order matters: root, button container, header, the root again, then the
        // recycler view.
        return FilterListDialogBinding(frameView, buttonContainer, rows, frameView, rows3)
    }

}
