/*
 * Builds a SuccessPageBinding from the root view by finding the recycler view and then the
 * animated header among its children, and throws when either is absent.
 */
package ru.melvilor.dmbonus.successpage.presentation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.successpage.databinding.SuccessPageBinding
import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationView
import ru.melvilor.dmbonus.zoo.R

class SuccessPageBindingFactory : (View) -> SuccessPageBinding {
    override fun invoke(view: View): SuccessPageBinding {
        // Holds the id of the view being looked up, so a missing one can be reported by name
        var id = R.id.recycler_view
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            // The id is switched before the second lookup so that a missing header is reported by
            // its own resource name, not the recycler view's.
            id = R.id.success_page_animation_header
            val animationView = androidx.viewbinding.ViewBindings.findChildViewById<SuccessPageHeaderAnimationView>(view, id)
            if (animationView != null) {
                // The root is cast to ConstraintLayout, so the layout root must be one.
                return SuccessPageBinding(view as ConstraintLayout, recyclerView, animationView)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )
    }
}
