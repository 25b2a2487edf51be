/*
 * Adapts RequestStateItemKt.requestStateItem into a one-argument Kotlin function; invoke casts its
 * argument to Context, so another type throws ClassCastException.
 */
package ru.melvilor.dmbonus.ui.progresserror.compose;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class RequestStateItemFunction implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        Context context = (Context) p0;
        return RequestStateItemKt.requestStateItem(context);
    }
}
