/*
 * Adapts RecyclerViewExtKt.unitCallback to a one-argument Kotlin function: the argument is cast
 * and passed straight through, and the call's result is returned.
 */
package ru.melvilor.dmbonus.ui.utils.prefetch;

import kotlin.jvm.functions.Function1;

public final class RecyclerViewExtInvoker implements Function1 {
    @Override
    public final Object invoke(Object poolInstance) {
        return RecyclerViewExtKt.unitCallback((vivid.money.prefetchviewpool.core.b) poolInstance);
    }
}
