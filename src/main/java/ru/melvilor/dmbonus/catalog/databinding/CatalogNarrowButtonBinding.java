/*
 * Holds a narrow catalog button layout: a root ConstraintLayout with an inner content
 * ConstraintLayout, an image, a narrow button and a title. bind looks up the four children by id
 * and returns the binding only if all are present; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class CatalogNarrowButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ButtonNarrowItemView buttonView;

    @NonNull
    public final DmTextView titleView;

    /**
     * Stores the views as given, without null checks.
     */
    public CatalogNarrowButtonBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout contentLayout,
                                      @NonNull ImageView imageView,
                                      @NonNull ButtonNarrowItemView buttonView,
                                      @NonNull DmTextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.buttonView = buttonView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CatalogNarrowButtonBinding bind(@NonNull View rootView) {
        // Lookups run in the order content, image, button, title, and id follows them; so if only
        // title_view is missing, the error names title_view after the first three succeed.
        int id = R.id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.button_view;
                ButtonNarrowItemView buttonView = ViewBindings.findChildViewById(rootView, id);
                if (buttonView != null) {
                    id = R.id.title_view;
                    DmTextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        // The cast needs rootView itself to be a ConstraintLayout as well as
                        // holding the four children; otherwise it throws ClassCastException, not
                        // the missing-view error.
                        return new CatalogNarrowButtonBinding((ConstraintLayout) rootView, contentLayout, imageView, buttonView, titleView);
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
