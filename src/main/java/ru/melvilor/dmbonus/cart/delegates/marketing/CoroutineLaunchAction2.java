package ru.melvilor.dmbonus.cart.delegates.marketing;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineLaunchAction2 implements Function0 {

    public final CartMarketingDelegate cart;
    public final ArrayList items;

    public CoroutineLaunchAction2(CartMarketingDelegate cartMarketingDelegate, ArrayList arrayList) {
        this.cart = cartMarketingDelegate;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CartMarketingDelegate cartMarketingDelegate = this.cart;
        // Each call builds a new PrimaryTaskRunner over the same delegate and stored list, so
        // repeated invokes each pass their own runner to launch.
        BuildersKt.launch(cartMarketingDelegate.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrimaryTaskRunner(cartMarketingDelegate, this.items, null));
        return Unit.INSTANCE;
    }
}
