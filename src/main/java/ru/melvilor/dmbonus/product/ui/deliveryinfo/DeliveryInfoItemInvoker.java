/*
 * Kotlin one-argument function over a held ViewGroup that forwards a View to a static helper
 * chosen by kind. Kind 0 uses DeliveryInfoItemView.c, and any other kind uses GoodItemView.f.
 */
package ru.melvilor.dmbonus.product.ui.deliveryinfo;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemView;

public final class DeliveryInfoItemInvoker implements Function1 {
    public final int kind;
    public final ViewGroup group;

    public DeliveryInfoItemInvoker(ViewGroup group, int i) {
        this.kind = i;
        this.group = group;
    }

    @Override
    public final Object invoke(Object value) {
        // The group's runtime class must match the branch, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                return DeliveryInfoItemView.c((DeliveryInfoItemView) group, (View) value);
            default:
                return GoodItemView.f((GoodItemView) group, (View) value);
        }
    }
}
