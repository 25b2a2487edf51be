/*
 * Starts SecondaryTaskRunner on the cart delegate's coroutine scope. It uses an empty extra
 * context and default start, so the work is scheduled as soon as the scope allows.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class CoroutineLaunchAction3 implements Function0 {

    public final CartMarketingDelegate cart;
    public final ArrayList items;

    public CoroutineLaunchAction3(CartMarketingDelegate cartMarketingDelegate, ArrayList arrayList) {
        this.cart = cartMarketingDelegate;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CartMarketingDelegate cartMarketingDelegate = this.cart;
        // The Job returned by launch is dropped and the method returns Unit. Callers cannot cancel
        // this particular launch through this action, only through the delegate's scope.
        BuildersKt.launch(cartMarketingDelegate.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SecondaryTaskRunner(cartMarketingDelegate, this.items, null));
        return Unit.INSTANCE;
    }
}
