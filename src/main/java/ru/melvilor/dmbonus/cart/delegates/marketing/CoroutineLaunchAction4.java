/*
 * Starts FourthTaskRunner on the cart delegate's coroutine scope, with no added context and
 * default start. It passes the same list reference that was stored when the action was built.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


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
        // Every invoke builds a fresh runner and discards the returned Job. Two calls therefore
        // start two independent coroutines, and neither can be cancelled through this action.
        BuildersKt.launch(cartMarketingDelegate.coroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FourthTaskRunner(cartMarketingDelegate, this.items, null));
        return Unit.INSTANCE;
    }
}
