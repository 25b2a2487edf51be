/*
 * Holds typed references to a thumbnail layout's border view and image, so callers do not have to
 * look them up again. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by ID and throws if one is absent. The root view is cast to FrameLayout and
 * stored twice, as rootView and as thumbSelectableTop, so both fields point at the same object.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class ThumbSelectableViewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View thumbSelectableBorder;

    @NonNull
    public final ImageView thumbSelectableImage;

    /**
     * Not a child lookup: bind passes the root view here, so this is the same FrameLayout that
     * getRoot returns.
     */
    @NonNull
    public final FrameLayout thumbSelectableTop;

    private ThumbSelectableViewBinding(@NonNull FrameLayout rootView, @NonNull View thumbSelectableBorder, @NonNull ImageView thumbSelectableImage, @NonNull FrameLayout thumbSelectableTop) {
        this.rootView = rootView;
        this.thumbSelectableBorder = thumbSelectableBorder;
        this.thumbSelectableImage = thumbSelectableImage;
        this.thumbSelectableTop = thumbSelectableTop;
    }

    @NonNull
    public static ThumbSelectableViewBinding bind(@NonNull View view) {
        // missingId tracks the ID being checked, so a single throw can name whichever child was
        // absent. If the border is found but the image is not, it is reassigned to the image ID
        // before the throw.
        int missingId = R.id.thumb_selectable_border;
        View border = ViewBindings.findChildViewById(view, missingId);
        if (border != null) {
            int imageId = R.id.thumb_selectable_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, imageId);
            if (imageView != null) {
                // The root is cast to FrameLayout for both slots, so a layout whose root is
                // another type fails here with a ClassCastException rather than the missing-view
                // exception.
                return new ThumbSelectableViewBinding((FrameLayout) view, border, imageView, (FrameLayout) view);
            }
            missingId = imageId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ThumbSelectableViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent layout
        // params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ThumbSelectableViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches manually below, so the binding's
        // root is the layout's own root rather than the parent. The parent only supplies layout
        // params and, when asked, receives the view via addView.
        View inflate = layoutInflater.inflate(R.layout.thumb_selectable_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
