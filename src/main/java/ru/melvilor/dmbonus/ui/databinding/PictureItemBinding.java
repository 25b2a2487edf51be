/*
 * Wraps the picture_item layout, whose whole tree is a single ImageView. inflate builds it and
 * bind casts that root, so there are no child lookups and no missing-view case.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class PictureItemBinding implements ViewBinding {
    @NonNull
    public final ImageView pictureItemImage;
    @NonNull
    private final ImageView rootView;

    private PictureItemBinding(@NonNull ImageView rootView, @NonNull ImageView pictureItemImage) {
        this.rootView = rootView;
        this.pictureItemImage = pictureItemImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PictureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.picture_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not an ImageView fails the cast with ClassCastException; a null one gets the
     * explicit exception below.
     */
    @NonNull
    public static PictureItemBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            ImageView pictureItemImage = (ImageView) rootView;
            // The same ImageView is both rootView and pictureItemImage, so getRoot and the field
            // return one object.
            return new PictureItemBinding(pictureItemImage, pictureItemImage);
        }
        // Reached only for a null argument; the message names the parameter.
        throw new NullPointerException("rootView");
    }
}
