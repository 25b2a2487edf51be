/*
 * Kotlin one-argument callback that stores an incoming count as the cart view model's
 * selectedCount.
 */
package ru.melvilor.dmbonus.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartViewModelIntSetter implements Function1 {
    public final CartFragment fragment;

    public CartViewModelIntSetter(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer; anything else fails the cast or the unboxing
        // before the field is set.
        int count = ((Integer) obj).intValue();
        float actionSize = CartFragment.BASKET_ACTION_SIZE;
        this.fragment.getViewModel().selectedCount = Integer.valueOf(count);
        return Unit.INSTANCE;
    }
}
