/*
 * Binds the permission screen's layout. bind looks up the image_view child of the given root and
 * throws if it is absent; otherwise it wraps both views in a binding whose getRoot returns the
 * root.
 */
package ru.melvilor.dmbonus.requestpermission.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

public final class RequestPermissionBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the views without checks; bind is the path that validates them.
     */
    public RequestPermissionBinding(@NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
    }

    /** Finds the image in the screen's layout (fragment_request_permission). */
    @NonNull
    public static RequestPermissionBinding bind(@NonNull View rootView) {
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) {
            // The message names the missing view by its full resource name, taken from the root's
            // resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_view)));
        }
        // The root is cast to ConstraintLayout, so a root of any other type throws
        // ClassCastException.
        return new RequestPermissionBinding(imageView, (ConstraintLayout) rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
