/*
 * Kotlin one-argument function over a held ViewGroup that forwards a View and returns the helper's
 * result. Kind 0 routes to FavoriteDeliveryItemView.e; any other kind routes to
 * ProductCartItemView.d.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItemView;

public final class FavoriteDeliveryItemInvoker implements Function1 {
    public final int kind;
    public final ViewGroup group;

    public FavoriteDeliveryItemInvoker(ViewGroup group, int i) {
        this.kind = i;
        this.group = group;
    }

    @Override
    public final Object invoke(Object value) {
        // The group is cast per branch, so it must be the view class that kind implies.
        switch (kind) {
            case 0:
                return FavoriteDeliveryItemView.e((FavoriteDeliveryItemView) group, (View) value);
            default:
                return ProductCartItemView.d((ProductCartItemView) group, (View) value);
        }
    }
}
