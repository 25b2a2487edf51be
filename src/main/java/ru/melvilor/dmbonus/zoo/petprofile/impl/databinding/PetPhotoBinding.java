/*
 * View binding for a pet photo item: an action text, a frame container, an empty-state view, a
 * background image, the photo image and a loading view, all under a PetPhotoItemView. inflate adds
 * the photo layout to the given parent and passes that parent to bind, which checks each child id
 * in turn and throws on the first one absent. On success the parent, cast to PetPhotoItemView,
 * becomes the root.
 */
package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.petprofile.impl.presentation.ui.photo.PetPhotoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class PetPhotoBinding implements ViewBinding {
    @NonNull
    public final PetPhotoItemView rootView;
    @NonNull
    public final ImageView petPhotoImgBackground;
    @NonNull
    public final FrameLayout petPhotoContainer;
    /**
     * Typed only as View, so any view carrying the id pet_photo_empty satisfies the lookup.
     */
    @NonNull
    public final View petPhotoEmpty;
    @NonNull
    public final LoadingItemView petPhotoLoading;
    @NonNull
    public final ImageView petPhotoImg;
    @NonNull
    public final DmTextView petPhotoAction;

    /**
     * petPhotoAction is the second argument, not the last. petPhotoImgBackground and petPhotoImg are both ImageViews,
     * so callers must keep their order.
     */
    public PetPhotoBinding(@NonNull PetPhotoItemView rootView, @NonNull DmTextView petPhotoAction, @NonNull FrameLayout petPhotoContainer, @NonNull View petPhotoEmpty,
        @NonNull ImageView petPhotoImgBackground, @NonNull ImageView petPhotoImg, @NonNull LoadingItemView petPhotoLoading) {
        this.rootView = rootView;
        this.petPhotoImgBackground = petPhotoImgBackground;
        this.petPhotoContainer = petPhotoContainer;
        this.petPhotoEmpty = petPhotoEmpty;
        this.petPhotoLoading = petPhotoLoading;
        this.petPhotoImg = petPhotoImg;
        this.petPhotoAction = petPhotoAction;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }


    /** Inflates petprofile_pet_photo_item_view (a merge) into parent, the photo item view. */
    @NonNull
    public static PetPhotoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.petprofile_pet_photo_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PetPhotoBinding bind(@NonNull View rootView) {
        // The order here follows the constructor's arguments, starting with petPhotoAction; id
        // tracks the current lookup, so a layout lacking pet_photo_loading fails with that name
        // after the other five are found.
        int id = R.id.pet_photo_action;
        DmTextView petPhotoAction = ViewBindings.findChildViewById(rootView, id);
        if (petPhotoAction != null) {
            id = R.id.pet_photo_container;
            FrameLayout petPhotoContainer = ViewBindings.findChildViewById(rootView, id);
            if (petPhotoContainer != null) {
                id = R.id.pet_photo_empty;
                View petPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
                if (petPhotoEmpty != null) {
                    id = R.id.pet_photo_img_background;
                    // Background and photo are both ImageViews read from different ids,
                    // pet_photo_img_background and pet_photo_img; mixing them up would bind the
                    // wrong image to each field.
                    ImageView petPhotoImgBackground = ViewBindings.findChildViewById(rootView, id);
                    if (petPhotoImgBackground != null) {
                        id = R.id.pet_photo_img;
                        ImageView petPhotoImg = ViewBindings.findChildViewById(rootView, id);
                        if (petPhotoImg != null) {
                            id = R.id.pet_photo_loading;
                            LoadingItemView petPhotoLoading = ViewBindings.findChildViewById(rootView, id);
                            if (petPhotoLoading != null) {
                                // rootView is cast without a check, so a view of another type
                                // throws ClassCastException even when every child was found.
                                return new PetPhotoBinding((PetPhotoItemView) rootView, petPhotoAction, petPhotoContainer, petPhotoEmpty,
                                        petPhotoImgBackground, petPhotoImg, petPhotoLoading);
                            }
                        }
                    }
                }
            }
        }
        // The exception is a NullPointerException carrying the full resource name of the absent
        // view, not the result of dereferencing a null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
