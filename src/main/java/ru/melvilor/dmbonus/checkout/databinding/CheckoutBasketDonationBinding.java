/*
 * Binds the basket donation block, whose root is the custom BasketDonationView itself rather than
 * an inflated child. inflate merges the layout into that view and then finds the clickable area
 * and the donation list inside it.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.basketdonation.BasketDonationView;

public final class CheckoutBasketDonationBinding implements ViewBinding {

    @NonNull
    public final BasketDonationView rootView;

    @NonNull
    public final View clickableArea;

    @NonNull
    public final RecyclerView donationList;

    public CheckoutBasketDonationBinding(@NonNull BasketDonationView basketDonationView, @NonNull View view, @NonNull RecyclerView recyclerView) {
        this.rootView = basketDonationView;
        this.clickableArea = view;
        this.donationList = recyclerView;
    }

    /**
     * Inflates the donation block's layout into the view itself and binds its list and the
     * "about the programme" area.
     */
    @NonNull
    public static CheckoutBasketDonationBinding inflate(@NonNull LayoutInflater inflater, @NonNull BasketDonationView parent) {
        // Passing the parent as root attaches the layout's children directly to it. The returned
        // view is therefore the parent and can be ignored, and the findViewById calls below search
        // the parent.
        inflater.inflate(ru.melvilor.dmbonus.zoo.R.layout.basket_donation_view, parent);
        return new CheckoutBasketDonationBinding(parent, parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.basket_donation_about),
                parent.findViewById(ru.melvilor.dmbonus.zoo.R.id.basket_donation_list));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
