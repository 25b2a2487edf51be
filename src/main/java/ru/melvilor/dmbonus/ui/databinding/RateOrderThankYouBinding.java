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

/**
 * Binds the thank-you layout. It shares the rateOrderBackground and thankYouImage ids with
 * RateOrderSorryBinding but needs thankYouClose instead of sorryClose.
 */
public final class RateOrderThankYouBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView rateOrderBackground;
    @NonNull
    public final ImageView thankYouClose;
    @NonNull
    public final ImageView thankYouImage;

    private RateOrderThankYouBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
        this.rootView = constraintLayout;
        this.rateOrderBackground = imageView;
        this.thankYouClose = imageView2;
        this.thankYouImage = imageView3;
    }

    @NonNull
    public static RateOrderThankYouBinding bind(@NonNull View view) {
        // The three children are checked in order. id keeps the one being checked, so the message
        // names the first that came back null.
        int id = R.ViewIds.rateOrderBackground;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.thankYouClose;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.ViewIds.thankYouImage;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    // The root cast needs a ConstraintLayout, otherwise ClassCastException is
                    // thrown.
                    return new RateOrderThankYouBinding((ConstraintLayout) view, imageView, imageView2, imageView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RateOrderThankYouBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RateOrderThankYouBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot false means the parent only supplies layout params. With z true the view is
        // added, and a null parent then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.rate_order_thank_you, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
