/*
 * Holds the views of a shop block in a FrameLayout root: a header layout, a logo image, price and
 * total texts, two recycler lists, two shop item views and a divider. The constructor stores what
 * it is given, and getRoot returns the FrameLayout.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CheckoutShopBinding implements ViewBinding {

    @NonNull
    public final View dividerView;

    @NonNull
    public final CheckoutShopItemView firstShopItem;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final DmTextView priceText;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView secondItemsList;

    @NonNull
    public final CheckoutShopItemView secondShopItem;

    @NonNull
    public final DmTextView totalText;

    /**
     * Several parameters share types, so order must be kept: priceText before totalText, itemsList
     * before secondItemsList, and firstShopItem before secondShopItem. The compiler will not catch
     * a swap.
     */
    public CheckoutShopBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView logoImage, @NonNull DmTextView priceText, @NonNull DmTextView totalText, @NonNull RecyclerView itemsList, @NonNull CheckoutShopItemView firstShopItem, @NonNull View dividerView, @NonNull RecyclerView secondItemsList, @NonNull CheckoutShopItemView secondShopItem) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.priceText = priceText;
        this.totalText = totalText;
        this.itemsList = itemsList;
        this.firstShopItem = firstShopItem;
        this.dividerView = dividerView;
        this.secondItemsList = secondItemsList;
        this.secondShopItem = secondShopItem;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
