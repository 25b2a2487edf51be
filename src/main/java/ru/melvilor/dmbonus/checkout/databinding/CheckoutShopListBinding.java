/*
 * Holds views laid out in a LinearLayout root: a dialog header, a main button container, two
 * recycler lists, a shop item view and two dividers. The constructor stores what it is given, and
 * getRoot returns the root.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class CheckoutShopListBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView buttonContainer;

    @NonNull
    public final View dividerView;

    @NonNull
    public final HeaderForDialogItemView headerView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final CheckoutShopItemView secondShopItem;

    @NonNull
    public final View bottomDividerView;

    @NonNull
    public final RecyclerView secondRecyclerList;

    @NonNull
    public final LinearLayout rootView;

    /**
     * dividerView and bottomDividerView are both plain Views, and recyclerList and
     * secondRecyclerList are both RecyclerViews. In each pair the first comes earlier in the
     * parameter list, and a swap would still compile.
     */
    public CheckoutShopListBinding(@NonNull LinearLayout rootView, @NonNull View dividerView, @NonNull MainButtonContainerView buttonContainer, @NonNull HeaderForDialogItemView headerView, @NonNull RecyclerView recyclerList, @NonNull CheckoutShopItemView secondShopItem, @NonNull View bottomDividerView, @NonNull RecyclerView secondRecyclerList) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.buttonContainer = buttonContainer;
        this.headerView = headerView;
        this.recyclerList = recyclerList;
        this.secondShopItem = secondShopItem;
        this.bottomDividerView = bottomDividerView;
        this.secondRecyclerList = secondRecyclerList;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
