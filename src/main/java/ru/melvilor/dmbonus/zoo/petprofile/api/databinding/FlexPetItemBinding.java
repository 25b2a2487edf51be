package ru.melvilor.dmbonus.zoo.petprofile.api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.petprofile.api.presentation.ui.flex.pet.FlexPetItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for a flex pet item. getRoot returns the FlexPetItemView itself, so the item view
 * is the binding root.
 */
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

}
