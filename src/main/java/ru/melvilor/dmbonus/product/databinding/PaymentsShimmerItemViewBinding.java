/*
 * Inflates the payments shimmer layout into a parent and binds its one shimmer view, with that
 * parent as the root.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView;

/**
 * The payments placeholder of the product page: one shimmer inflated into the item view.
 */
public final class PaymentsShimmerItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ShimmerItemView shimmer;

    private PaymentsShimmerItemViewBinding(@NonNull View rootView, @NonNull ShimmerItemView shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is attached straight to parent, so parent serves as the root. The shimmer is then
     * searched below parent; if it is absent, the NullPointerException names R.id.shimmer.
     * Repeated calls on one parent add more copies and bind the first.
     */
    @NonNull
    public static PaymentsShimmerItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.payments_shimmer_item_view, parent);
        ShimmerItemView shimmer = ViewBindings.findChildViewById(parent, R.id.shimmer);
        if (shimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.shimmer)));
        }
        return new PaymentsShimmerItemViewBinding(parent, shimmer);
    }
}
