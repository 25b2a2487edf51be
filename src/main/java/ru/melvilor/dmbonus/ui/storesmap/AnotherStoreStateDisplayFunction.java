/*
 * Captures an AnotherStoreHint and a callback so that
 * StoreInfoStateMapper.mapAnotherStoreStateDisplay can be passed on as a one-argument function
 * over NotificationItem.State.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.cart.AnotherStoreHint;
import ru.melvilor.dmbonus.uikit.notification.NotificationItem;

public final class AnotherStoreStateDisplayFunction implements Function1 {
    public final Function1 callback;
    public final AnotherStoreHint hint;

    public AnotherStoreStateDisplayFunction(AnotherStoreHint anotherStoreHint, Function1 function1) {
        this.callback = function1;
        this.hint = anotherStoreHint;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 function1 = this.callback;
        AnotherStoreHint anotherStoreHint = this.hint;
        // The argument is cast to NotificationItem.State, so another type throws
        // ClassCastException; note the callback goes first here, the reverse of the constructor's
        // order.
        return StoreInfoStateMapper.mapAnotherStoreStateDisplay(function1, anotherStoreHint, (NotificationItem.State) obj);
    }
}
