/*
 * Holds typed references to the e-gift-card sale screen's coordinator root and its seven children:
 * app bar, checkout button, button, error view, list, swipe refresh and toolbar. bind fetches each
 * child by id from an already-inflated root and passes them straight to the constructor; getRoot
 * returns the coordinator layout.
 */
package ru.melvilor.dmbonus.egiftcard.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItemView;
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class EGiftCardCoordinatorBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final CheckoutButtonItemView checkoutButton;

    @NonNull
    public final ErrorItemView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final DmToolbarView toolbarView;

    /**
     * Parameter order is not field order: the checkout button comes before the plain button, and
     * bind passes the looked-up views in exactly this sequence, so the two must change together.
     */
    public EGiftCardCoordinatorBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull CheckoutButtonItemView checkoutButtonItemView, @NonNull ButtonItemView buttonItemView, @NonNull ErrorItemView errorItemView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DmToolbarView dmToolbarView) {
        this.rootLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.checkoutButton = checkoutButtonItemView;
        this.button = buttonItemView;
        this.errorView = errorItemView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbarView = dmToolbarView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Binds the views of e_gift_card_sale_fragment.xml, whose root is the coordinator layout.
     */
    @NonNull
    public static EGiftCardCoordinatorBinding bind(@NonNull View rootView) {
        // Each child is fetched with findViewById, its type inferred from the matching constructor
        // parameter, and passed in parameter order; a root that is not a CoordinatorLayout throws
        // ClassCastException.
        return new EGiftCardCoordinatorBinding((CoordinatorLayout) rootView,
                rootView.findViewById(R.id.e_gift_card_sale_app_bar),
                rootView.findViewById(R.id.e_gift_card_sale_checkout_button),
                rootView.findViewById(R.id.e_gift_card_sale_button),
                rootView.findViewById(R.id.e_gift_card_sale_error),
                rootView.findViewById(R.id.e_gift_card_sale_recycler),
                rootView.findViewById(R.id.e_gift_card_sale_refresh),
                rootView.findViewById(R.id.e_gift_card_sale_toolbar));
    }
}
