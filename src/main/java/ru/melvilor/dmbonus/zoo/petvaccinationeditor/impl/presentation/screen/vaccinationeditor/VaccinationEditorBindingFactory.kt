/*
 * Binds the pet vaccination editor layout by looking up each required child view by id and
 * building the binding from the found views. The lookups run as a fixed nested chain, and each one
 * is entered only when the one before it succeeded. The local id always holds the id of the view
 * currently being sought. When any lookup returns null the chain falls through, and that id
 * becomes the resource name in the thrown exception, so the message names the first missing view.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.databinding.PetVaccinationEditorBinding

/**
 * Holds no state, so one instance can bind any number of inflated editor views.
 */
class VaccinationEditorBindingFactory : (View) -> PetVaccinationEditorBinding {
    override fun invoke(view: View): PetVaccinationEditorBinding {
        // Starts at the toolbar id so that a missing toolbar is the view reported.
        var id = R.id.pets_editor_ctl
        // The collapsing toolbar must be present, but the binding does not keep it
        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.pets_editor_ctl) != null) {
            // Each step assigns id before its lookup, so the value left behind on failure is
            // exactly the view that was not found.
            id = R.id.pets_editor_title
            val petsEditorTitle = ViewBindings.findChildViewById<DmTextView>(view, R.id.pets_editor_title)
            if (petsEditorTitle != null) {
                // For example, if the title is found but the app bar layout is missing, id stays
                // at pets_vaccination_editor_abl and the message names that view.
                id = R.id.pets_vaccination_editor_abl
                val petVaccinationEditorAbl =
                    ViewBindings.findChildViewById<AppBarLayout>(view, R.id.pets_vaccination_editor_abl)
                if (petVaccinationEditorAbl != null) {
                    id = R.id.pets_vaccination_editor_app_bar
                    val petVaccinationEditorAppBar =
                        ViewBindings.findChildViewById<AppbarV2ItemView>(view, R.id.pets_vaccination_editor_app_bar)
                    if (petVaccinationEditorAppBar != null) {
                        id = R.id.pets_vaccination_editor_btn_container
                        val petVaccinationEditorBtnContainer =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.pets_vaccination_editor_btn_container)
                        if (petVaccinationEditorBtnContainer != null) {
                            id = R.id.pets_vaccination_editor_btn_save
                            val petsVaccinationBtnSave =
                                ViewBindings.findChildViewById<ButtonItemView>(view, R.id.pets_vaccination_editor_btn_save)
                            if (petsVaccinationBtnSave != null) {
                                // The list, the loading indicator and its tint overlay are checked
                                // last, so they are reported only when every earlier view is
                                // present.
                                id = R.id.pets_vaccination_editor_rv
                                val petVaccinationEditorRv =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.pets_vaccination_editor_rv)
                                if (petVaccinationEditorRv != null) {
                                    id = R.id.pets_vaccination_progress_item
                                    val petsVaccinationProgress =
                                        ViewBindings.findChildViewById<LoadingItemView>(view, R.id.pets_vaccination_progress_item)
                                    if (petsVaccinationProgress != null) {
                                        id = R.id.pets_vaccination_progress_tint_overlay
                                        val petsVaccinationTintOverlay =
                                            ViewBindings.findChildViewById<FrameLayout>(view, R.id.pets_vaccination_progress_tint_overlay)
                                        if (petsVaccinationTintOverlay != null) {
                                            // Arguments are positional and must follow the order
                                            // of PetVaccinationEditorBinding's constructor. The
                                            // root is cast to CoordinatorLayout, so a root of
                                            // another type fails here with a ClassCastException
                                            // instead of the missing-view message.
                                            return PetVaccinationEditorBinding(
                                                view as CoordinatorLayout,
                                                petsEditorTitle,
                                                petVaccinationEditorAbl,
                                                petVaccinationEditorAppBar,
                                                petVaccinationEditorBtnContainer,
                                                petsVaccinationBtnSave,
                                                petVaccinationEditorRv,
                                                petsVaccinationProgress,
                                                petsVaccinationTintOverlay,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full package, type
        // and entry name of that id.
        val resourceName = view.resources.getResourceName(id)
        // Throwing here instead of returning means a caller never receives a binding with an
        // absent view.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
