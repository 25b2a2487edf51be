package ru.melvilor.dmbonus.cart.delegates.marketing;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.h;

public final class CoroutineLaunchAction4 implements Function0 {

    public final CartMarketingDelegate cart;
    public final ArrayList items;

    public CoroutineLaunchAction4(CartMarketingDelegate cartMarketingDelegate, ArrayList arrayList) {
        this.cart = cartMarketingDelegate;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CartMarketingDelegate cartMarketingDelegate = this.cart;
        // Each call creates a new FourthTaskRunner from the delegate and the stored list; the
        // delegate's coroutineScope() is fetched again on every invoke.
        h.c(cartMarketingDelegate.coroutineScope(), null, null, new FourthTaskRunner(cartMarketingDelegate, this.items, null), 3);
        return Unit.INSTANCE;
    }
}
