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

/**
 * View binding for one checkout shop, holding two item lists and two shop item views.
 */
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
     * Ten parameters come in layout order, with paired RecyclerView, DmTextView and
     * CheckoutShopItemView types. Within each pair the first argument is the price, items or first
     * shop view, and the second is the total, second list or second shop view.
     */
    public CheckoutShopBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull RecyclerView recyclerView, @NonNull CheckoutShopItemView checkoutShopItemView, @NonNull View view, @NonNull RecyclerView recyclerView2, @NonNull CheckoutShopItemView checkoutShopItemView2) {
        this.rootView = frameLayout;
        this.headerLayout = linearLayout;
        this.logoImage = imageView;
        this.priceText = dmTextView;
        this.totalText = dmTextView2;
        this.itemsList = recyclerView;
        this.firstShopItem = checkoutShopItemView;
        this.dividerView = view;
        this.secondItemsList = recyclerView2;
        this.secondShopItem = checkoutShopItemView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
