/*
 * Binds the four children of the uikit_radio_image_item layout (border, cross, foreground and
 * image) to final fields. inflate adds that layout to a parent and passes the parent to bind. bind
 * resolves the ids in order and either builds the binding or throws for the first id it cannot
 * find.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView;

public final class UikitRadioImageItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View border;

    @NonNull
    public final View cross;

    @NonNull
    public final View foreground;

    @NonNull
    public final ImageLoadingItemView image;

    /**
     * Private so only bind constructs it. border, cross and foreground share the type View, so
     * misordering them compiles but mixes the views up.
     */
    private UikitRadioImageItemBinding(@NonNull View rootView, @NonNull View border, @NonNull View cross,
            @NonNull View foreground, @NonNull ImageLoadingItemView image) {
        this.rootView = rootView;
        this.border = border;
        this.cross = cross;
        this.foreground = foreground;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitRadioImageItemBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one ends the block and is reported.
        int id;
        missingId: {
            id = R.id.border;
            // Fetched as a plain View with no cast, so any view class carrying this id is
            // accepted; only image is checked against a concrete class.
            View border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.cross;
            View cross = ViewBindings.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }

            id = R.id.foreground;
            View foreground = ViewBindings.findChildViewById(rootView, id);
            if (foreground == null) {
                break missingId;
            }

            id = R.id.image;
            // A view with this id that is not an ImageLoadingItemView makes this cast throw
            // ClassCastException before the null check is reached.
            ImageLoadingItemView image = (ImageLoadingItemView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new UikitRadioImageItemBinding(rootView, border, cross, foreground, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitRadioImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        // Inflating into parent attaches the children there, which is why bind receives parent and
        // getRoot later returns it.
        inflater.inflate(R.layout.uikit_radio_image_item, parent);
        return bind(parent);
    }
}
