/*
 * Binds the photo_item_view layout, which is inflated straight into a parent the caller gives;
 * that parent then serves as the binding's root. inflate adds the layout's views to parent and
 * calls bind on parent, which finds the one AppCompatImageView by id.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class PhotoItemViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView photoImageView;
    @NonNull
    private final View rootView;

    private PhotoItemViewBinding(@NonNull View rootView, @NonNull AppCompatImageView photoImageView) {
        this.rootView = rootView;
        this.photoImageView = photoImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhotoItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout is added into it and it becomes the root; a null
        // parent fails here, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, and bind then searches
        // parent's descendants.
        inflater.inflate(R.layout.photo_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PhotoItemViewBinding bind(@NonNull View rootView) {
        int id = R.id.photo_image_view;
        AppCompatImageView photoImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (photoImageView != null) {
            return new PhotoItemViewBinding(rootView, photoImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
