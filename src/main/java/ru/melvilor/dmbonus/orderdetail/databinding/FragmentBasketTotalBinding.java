/*
 * View binding for the pay sheet layout. bind looks up each required child by id once, and the
 * final fields then give direct access with no further lookups.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Holds the views of the order pay sheet's content (fragment_basket_total): the order's totals and the pay button.
 * getRoot returns the view it was bound to.
 */
public final class FragmentBasketTotalBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final RecyclerView fragmentBasketTotalRecycler;
    @NonNull
    public final ButtonPayingItemView payButton;

    /**
     * Stores the views as given, with no checks; bind is the checked way to build one.
     */
    public FragmentBasketTotalBinding(@NonNull View rootView, @NonNull RecyclerView fragmentBasketTotalRecycler,
                                      @NonNull ButtonPayingItemView payButton) {
        this.rootView = rootView;
        this.fragmentBasketTotalRecycler = fragmentBasketTotalRecycler;
        this.payButton = payButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the children up in order and fails at the first one that is absent. id always holds
     * the id being checked, so the exception names the missing view. For example, a layout with
     * the recycler but no pay button throws with pay_button's resource name.
     */
    @NonNull
    public static FragmentBasketTotalBinding bind(@NonNull View rootView) {
        int id = R.id.fragment_basket_total_recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler != null) {
            id = R.id.pay_button;
            ButtonPayingItemView payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton != null) {
                return new FragmentBasketTotalBinding(rootView, recycler, payButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
