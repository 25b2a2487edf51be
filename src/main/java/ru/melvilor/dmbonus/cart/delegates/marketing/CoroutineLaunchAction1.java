package ru.melvilor.dmbonus.cart.delegates.marketing;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineLaunchAction1 implements Function0 {

    public final CartMarketingDelegate cart;
    public final ArrayList items;

    public CoroutineLaunchAction1(CartMarketingDelegate cartMarketingDelegate, ArrayList arrayList) {
        this.cart = cartMarketingDelegate;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CartMarketingDelegate cartMarketingDelegate = this.cart;
        // Each call builds a new ThirdTaskRunner from the delegate and the list stored here, so
        // invoking twice hands two separate runners to launch.
        BuildersKt.launch(cartMarketingDelegate.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThirdTaskRunner(cartMarketingDelegate, this.items, null));
        return Unit.INSTANCE;
    }
}
