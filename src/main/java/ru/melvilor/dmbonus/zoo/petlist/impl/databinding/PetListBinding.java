/*
 * Typed view holder for the pet terms sheet, rooted in a FrameLayout. bind looks up the button,
 * description text, modal header, image and progress/error view by resource id, in that fixed
 * order. It returns a binding only when every one of them is found. The first missing view stops
 * the search, and its resource name appears in the thrown exception.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class PetListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final DmTextItemView dmTextItem;
    @NonNull
    public final ModalHeaderItemView modalHeader;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final BigProgressErrorView progressErrorView;

    public PetListBinding(
            @NonNull FrameLayout rootView,
            @NonNull ButtonItemView button,
            @NonNull DmTextItemView dmTextItem,
            @NonNull ModalHeaderItemView modalHeader,
            @NonNull ImageView imageView,
            @NonNull BigProgressErrorView progressErrorView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.dmTextItem = dmTextItem;
        this.modalHeader = modalHeader;
        this.imageView = imageView;
        this.progressErrorView = progressErrorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Binds the pet terms sheet (layout petlist_dialog_pet_terms). */
    @NonNull
    public static PetListBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so on failure it names the first
        // missing view. For example, if the header lookup returns null, the message names
        // header_pet_terms and the image and progress lookups never run.
        int id = R.id.button_pet_terms;
        ButtonItemView button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.description_pet_terms;
            DmTextItemView dmTextItem = ViewBindings.findChildViewById(rootView, id);
            if (dmTextItem != null) {
                id = R.id.header_pet_terms;
                ModalHeaderItemView modalHeader = ViewBindings.findChildViewById(rootView, id);
                if (modalHeader != null) {
                    id = R.id.image_pet_terms;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.progress_pet_terms;
                        BigProgressErrorView progressErrorView = ViewBindings.findChildViewById(rootView, id);
                        if (progressErrorView != null) {
                            // The root is cast to FrameLayout at runtime, so a root of any other
                            // type throws ClassCastException even when all children were found.
                            return new PetListBinding((FrameLayout) rootView, button, dmTextItem, modalHeader, imageView, progressErrorView);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; getResourceName turns the int
        // id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
