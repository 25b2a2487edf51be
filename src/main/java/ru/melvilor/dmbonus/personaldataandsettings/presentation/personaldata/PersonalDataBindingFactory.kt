/*
 * Builds the list screen's view binding by hand from a root view. It finds the error view,
 * recycler and save button by id, fails at once if any of them is absent, and wraps them together
 * with the root cast to ConstraintLayout.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.personaldataandsettings.databinding.PersonalDataListBinding as PersonalDataNewFragmentBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

object PersonalDataBindingFactory : (View) -> PersonalDataNewFragmentBinding {
    override fun invoke(root: View): PersonalDataNewFragmentBinding {
        val id = R.id.personal_data_new_big_error
        // findChildViewById searches the root's descendants, and a null result goes to
        // missingView, so the binding never holds a null view.
        val bigError = androidx.viewbinding.ViewBindings.findChildViewById(root, id) as BigProgressErrorView? ?: missingView(root, id)

        val id1 = R.id.personal_data_new_recycler
        val recycler = androidx.viewbinding.ViewBindings.findChildViewById(root, id1) as RecyclerView? ?: missingView(root, id1)

        val id2 = R.id.personal_data_new_save_button
        val saveButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id2) as MainButtonContainerView? ?: missingView(root, id2)

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return PersonalDataNewFragmentBinding(
            root as ConstraintLayout,
            bigError,
            recycler,
            saveButton
        )
    }

    /**
     * Returns Nothing, so each elvis branch type-checks; the message carries the full resource
     * name of the missing id.
     */
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
