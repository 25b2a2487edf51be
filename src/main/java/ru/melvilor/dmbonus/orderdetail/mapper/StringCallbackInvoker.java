/*
 * Holds a track-order open handler and a string, and on invoke passes that string to the handler
 * and returns Unit.
 */
package ru.melvilor.dmbonus.orderdetail.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.TrackOrderDelegate;

public final class StringCallbackInvoker implements Function0 {
    public final TrackOrderDelegate.TrackOrderOpenHandler callback;
    public final String text;

    public StringCallbackInvoker(TrackOrderDelegate.TrackOrderOpenHandler trackOrderOpenHandler, String str) {
        this.callback = trackOrderOpenHandler;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        // The same text is sent on every call, null included if the invoker was built with null.
        this.callback.invoke(this.text);
        return Unit.INSTANCE;
    }
}
