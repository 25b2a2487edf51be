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
 * Builds PetListBinding from the terms layout and throws if any required child view is absent.
 */
internal class PetTermsBinder : Function1<View, PetListBinding> {
    override fun invoke(rootView: View): PetListBinding {
        // Tracks the id being looked up so the error names the missing view.
        var i = R.id.button_pet_terms
        val view0: ButtonItemView? = ViewBindings.findChildViewById<ButtonItemView>(rootView, i)
        if (view0 != null) {
            // Column and scroll views must exist, though only five of the seven children are
            // passed to the binding.
            i = R.id.column_pet_terms
            val view1: LinearLayout? = ViewBindings.findChildViewById<LinearLayout>(rootView, i)
            if (view1 != null) {
                i = R.id.description_pet_terms
                val view2: DmTextItemView? =
                    ViewBindings.findChildViewById<DmTextItemView>(rootView, i)
                if (view2 != null) {
                    i = R.id.header_pet_terms
                    val view3: ModalHeaderItemView? =
                        ViewBindings.findChildViewById<ModalHeaderItemView>(rootView, i)
                    if (view3 != null) {
                        i = R.id.image_pet_terms
                        val view4: ImageView? =
                            ViewBindings.findChildViewById<ImageView>(rootView, i)
                        if (view4 != null) {
                            i = R.id.progress_pet_terms
                            val view5: BigProgressErrorView? =
                                ViewBindings.findChildViewById<BigProgressErrorView>(rootView, i)
                            if (view5 != null) {
                                i = R.id.scroll_pet_terms
                                val view6: NestedScrollView? =
                                    ViewBindings.findChildViewById<NestedScrollView>(rootView, i)
                                if (view6 != null) {
                                    // The root must be a FrameLayout; any other root fails this
                                    // cast with ClassCastException, not the error below.
                                    return PetListBinding(
                                        rootView as FrameLayout,
                                        view0,
                                        view2,
                                        view3,
                                        view4,
                                        view5,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if only the image is absent, i still
        // holds R.id.image_pet_terms, so the message names it.
        throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(i))
        )
    }
}
