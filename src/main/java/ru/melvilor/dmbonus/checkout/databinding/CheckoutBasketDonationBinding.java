package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonationView;

/**
 * View binding for the basket donation block, rooted at a BasketDonationView.
 */
public final class CheckoutBasketDonationBinding implements ViewBinding {

    @NonNull
    public final BasketDonationView rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView donationList;

    /**
     * The root comes first, then the divider, then the list. Both non-root views have distinct
     * types, so a swap would not compile.
     */
    public CheckoutBasketDonationBinding(@NonNull BasketDonationView basketDonationView, @NonNull View view, @NonNull RecyclerView recyclerView) {
        this.rootView = basketDonationView;
        this.dividerView = view;
        this.donationList = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
