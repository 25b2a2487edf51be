/*
 * Binds the background, close and main images of the rate_order_thank_you layout under a
 * ConstraintLayout root. Either inflate overload inflates the layout without attaching it to a
 * parent during inflation, then passes the inflated root to bind. bind searches beneath the given
 * view for each image in turn and throws on the first one it cannot find.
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

public final class RateOrderThankYouBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView rateOrderBackground;
    @NonNull
    public final ImageView thankYouClose;
    @NonNull
    public final ImageView thankYouImage;

    private RateOrderThankYouBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rateOrderBackground, @NonNull ImageView thankYouClose, @NonNull ImageView thankYouImage) {
        this.rootView = rootView;
        this.rateOrderBackground = rateOrderBackground;
        this.thankYouClose = thankYouClose;
        this.thankYouImage = thankYouImage;
    }

    @NonNull
    public static RateOrderThankYouBinding bind(@NonNull View view) {
        // Before each lookup, id is set to the id about to be searched, so the exception below
        // always names the image that was missing rather than one found earlier.
        int id = R.ViewIds.rateOrderBackground;
        ImageView rateOrderBackground = (ImageView) ViewBindings.findChildViewById(view, id);
        if (rateOrderBackground != null) {
            id = R.ViewIds.thankYouClose;
            ImageView thankYouClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if (thankYouClose != null) {
                id = R.ViewIds.thankYouImage;
                ImageView thankYouImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (thankYouImage != null) {
                    // The received view is cast only after all three images resolve. Passing a
                    // view that is not a ConstraintLayout therefore fails with ClassCastException
                    // at this point.
                    return new RateOrderThankYouBinding((ConstraintLayout) view, rateOrderBackground, thankYouClose, thankYouImage);
                }
            }
        }
        // Only reached when one of the three lookups returned null, and the message holds that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderThankYouBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, giving a root with no parent layout params that is not
        // part of any hierarchy yet.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateOrderThankYouBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the parent only supplies layout params. With attachToParent true the view is
        // added, and a null parent then throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.rate_order_thank_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
