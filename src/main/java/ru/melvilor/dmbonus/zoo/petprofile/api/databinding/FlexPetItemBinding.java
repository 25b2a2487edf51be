/*
 * View binding for a pet item view holding a photo and a name: inflate fills the given parent from
 * the layout and then bind looks up both child views in it, failing fast when either is absent.
 * The parent itself becomes the root, so it must be a FlexPetItemView.
 */
package ru.melvilor.dmbonus.zoo.petprofile.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class FlexPetItemBinding implements ViewBinding {
    @NonNull
    public final FlexPetItemView rootView;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final DmTextView nameText;

    public FlexPetItemBinding(@NonNull FlexPetItemView rootView, @NonNull ImageView photoImage, @NonNull DmTextView nameText) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }


    /** Inflates the item's views (layout petprofile_flex_pet_item_view) into the item view itself. */
    @NonNull
    public static FlexPetItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.petprofile_flex_pet_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static FlexPetItemBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the exception below names the first one
        // missing; if pet_iv exists but pet_name_tv does not, the message names pet_name_tv.
        int id = R.id.pet_iv;
        ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
        if (photoImage != null) {
            id = R.id.pet_name_tv;
            DmTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                // rootView is cast, not checked, so binding any other view type throws
                // ClassCastException.
                return new FlexPetItemBinding((FlexPetItemView) rootView, photoImage, nameText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
