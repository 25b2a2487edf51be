/*
 * Builds a PetListBinding from an inflated terms layout by finding each required child view by id
 * in a fixed order, and throws if any of them is missing. The lookups are nested, so each one runs
 * only after the previous one has succeeded. The id variable always holds the id of the last
 * lookup that ran, which is the one the error message reports.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.impl.databinding.PetListBinding

/**
 * Implements (View) -> PetListBinding, so it can be passed wherever such a function is expected.
 */
internal class PetTermsBinder : Function1<View, PetListBinding> {
    /**
     * The ids are searched among rootView's descendants, so rootView must be the inflated root of
     * the layout holding all seven views.
     */
    override fun invoke(rootView: View): PetListBinding {
        // Tracks the id being looked up so the error names the missing view.
        var id = R.id.button_pet_terms
        // The order of lookups decides which missing view gets reported: if both the button and
        // the image are absent, only the button is named.
        val buttonPetTerms: ButtonItemView? = ViewBindings.findChildViewById<ButtonItemView>(rootView, id)
        if (buttonPetTerms != null) {
            id = R.id.column_pet_terms
            val columnPetTerms: LinearLayout? = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            if (columnPetTerms != null) {
                id = R.id.description_pet_terms
                val descriptionPetTerms: DmTextItemView? =
                    ViewBindings.findChildViewById<DmTextItemView>(rootView, id)
                if (descriptionPetTerms != null) {
                    id = R.id.header_pet_terms
                    val headerPetTerms: ModalHeaderItemView? =
                        ViewBindings.findChildViewById<ModalHeaderItemView>(rootView, id)
                    if (headerPetTerms != null) {
                        id = R.id.image_pet_terms
                        val imagePetTerms: ImageView? =
                            ViewBindings.findChildViewById<ImageView>(rootView, id)
                        if (imagePetTerms != null) {
                            id = R.id.progress_pet_terms
                            val progressPetTerms: BigProgressErrorView? =
                                ViewBindings.findChildViewById<BigProgressErrorView>(rootView, id)
                            if (progressPetTerms != null) {
                                id = R.id.scroll_pet_terms
                                val scrollPetTerms: NestedScrollView? =
                                    ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
                                if (scrollPetTerms != null) {
                                    // Reached only when all seven lookups succeed; the cast throws
                                    // ClassCastException if the root is not a FrameLayout.
                                    return PetListBinding(
                                        rootView as FrameLayout,
                                        buttonPetTerms,
                                        descriptionPetTerms,
                                        headerPetTerms,
                                        imagePetTerms,
                                        progressPetTerms,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if only the image is absent, id still
        // holds R.id.image_pet_terms, so the message names it.
        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )
    }
}
