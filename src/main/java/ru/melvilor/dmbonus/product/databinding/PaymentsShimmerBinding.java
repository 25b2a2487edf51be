/*
 * Links a PaymentsShimmerItemView to the ShimmerItemView it contains and stores both on
 * construction. getRoot returns the outer item view, while the shimmer field gives access to the
 * inner ShimmerItemView.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.paymentsshimmeritem.PaymentsShimmerItemView;
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItemView;

public final class PaymentsShimmerBinding implements ViewBinding {

    @NonNull
    public final PaymentsShimmerItemView rootView;

    @NonNull
    public final ShimmerItemView shimmer;

    public PaymentsShimmerBinding(@NonNull PaymentsShimmerItemView paymentsShimmerItemView, @NonNull ShimmerItemView shimmerItemView) {
        this.rootView = paymentsShimmerItemView;
        this.shimmer = shimmerItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
