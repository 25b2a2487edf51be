/*
 * Builds a PetCreatorBinding from an inflated layout by looking up each required child view by id,
 * in a fixed order. Before each search, id is set to the view being looked up. So when a view is
 * missing, the thrown NullPointerException names the first id that was not found. The collapsing
 * toolbar is only checked for presence and is not passed into the binding.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petcreator.impl.databinding.PetCreatorBinding

class PetCreatorBindingFactory : (View) -> PetCreatorBinding {
    override fun invoke(view: View): PetCreatorBinding {
        // id always holds the id of the view currently being searched for, so the error at the end
        // can report it.
        var id = R.id.boarding_pet_ctl
        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id) != null) {
            // The root is cast only after the first lookup succeeds. A root that is not a
            // CoordinatorLayout throws ClassCastException rather than the missing-view error.
            val root = view as CoordinatorLayout
            id = R.id.pets_creater_abl
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, id)
            if (appBarLayout != null) {
                id = R.id.pets_creater_request
                val errorView = ViewBindings.findChildViewById<BigProgressErrorView>(view, id)
                if (errorView != null) {
                    id = R.id.pets_creater_rv
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recycler != null) {
                        id = R.id.pets_creater_save
                        val saveButton = ViewBindings.findChildViewById<ButtonItemView>(view, id)
                        if (saveButton != null) {
                            id = R.id.pets_creater_tb
                            val toolbar = ViewBindings.findChildViewById<AppBarItemView>(view, id)
                            if (toolbar != null) {
                                id = R.id.pets_creater_title
                                val title = ViewBindings.findChildViewById<DmTextView>(view, id)
                                if (title != null) {
                                    // This point is reached only when all seven lookups succeed.
                                    return PetCreatorBinding(
                                        root,
                                        appBarLayout,
                                        errorView,
                                        recycler,
                                        saveButton,
                                        toolbar,
                                        title,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the save button is absent, id is
        // still pets_creater_save, and the message shows its resource name.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }
}
