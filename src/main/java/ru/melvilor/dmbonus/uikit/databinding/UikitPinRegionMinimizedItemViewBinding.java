/*
 * Binds the minimized region pin layout, a FrameLayout root holding one ImageView. bind makes the
 * single lookup and either returns a binding or throws with the name of the missing id. Both
 * inflate overloads pass their new root to bind.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitPinRegionMinimizedItemViewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView uikitPinRegionMinimizedImage;

    private UikitPinRegionMinimizedItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView uikitPinRegionMinimizedImage) {
        this.rootView = rootView;
        this.uikitPinRegionMinimizedImage = uikitPinRegionMinimizedImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UikitPinRegionMinimizedItemViewBinding bind(@NonNull View view) {
        // With only one required child, id is never reassigned, so any failure names this image.
        int id = R.id.uikit_pin_region_minimized_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root must be a FrameLayout, so bind must get the layout root, not the image or a
            // parent.
            return new UikitPinRegionMinimizedItemViewBinding((FrameLayout) view, imageView);
        }
        // Thrown when no child with the image id exists under view; the resource name in the
        // message identifies it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static UikitPinRegionMinimizedItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UikitPinRegionMinimizedItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root, not viewGroup.
        View inflate = layoutInflater.inflate(R.layout.uikit_pin_region_minimized_item_view, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent set throws here, before any binding happens.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
