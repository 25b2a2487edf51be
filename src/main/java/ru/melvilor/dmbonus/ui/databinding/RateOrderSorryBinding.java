/*
 * Binds the three images of the rate_order_sorry layout beneath its ConstraintLayout root. Both
 * inflate overloads inflate the layout detached and hand the resulting root to bind, and bind can
 * also be called on a view that is already inflated. A missing child stops the lookups and throws
 * a NullPointerException carrying that child's resource name.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class RateOrderSorryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView rateOrderBackground;
    @NonNull
    public final ImageView sorryClose;
    @NonNull
    public final ImageView thankYouImage;

    private RateOrderSorryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rateOrderBackground, @NonNull ImageView sorryClose, @NonNull ImageView thankYouImage) {
        this.rootView = rootView;
        this.rateOrderBackground = rateOrderBackground;
        this.sorryClose = sorryClose;
        this.thankYouImage = thankYouImage;
    }

    @NonNull
    public static RateOrderSorryBinding bind(@NonNull View view) {
        // id tracks the current lookup, so the failure message at the end can name whichever of
        // the three views was absent. For example, if sorryClose is missing, thankYouImage is
        // never searched for.
        int id = R.ViewIds.rateOrderBackground;
        ImageView rateOrderBackground = (ImageView) ViewBindings.findChildViewById(view, id);
        if (rateOrderBackground != null) {
            id = R.ViewIds.sorryClose;
            ImageView sorryClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (sorryClose != null) {
                id = R.ViewIds.thankYouImage;
                ImageView thankYouImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (thankYouImage != null) {
                    // bind must receive a ConstraintLayout. Any other view type throws
                    // ClassCastException here, after all three children have been found.
                    return new RateOrderSorryBinding((ConstraintLayout) view, rateOrderBackground, sorryClose, thankYouImage);
                }
            }
        }
        // getResourceName converts the numeric id stored in id into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderSorryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for a detached inflate with no parent, so no parent layout params are applied
        // and the caller must attach getRoot() itself.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateOrderSorryBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent layout params apply without attaching. It is added only when
        // attachToParent is true, which needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.rate_order_sorry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
