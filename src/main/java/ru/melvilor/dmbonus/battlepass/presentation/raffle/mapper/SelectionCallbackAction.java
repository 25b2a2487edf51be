/*
 * Binds a fixed string to a one-argument handler so it can be passed where a no-argument callback
 * is expected; every invoke calls the handler with that same string and returns Unit.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class SelectionCallbackAction implements Function0<Unit> {
    public final Function1<String, Unit> handler;
    public final String value;

    public SelectionCallbackAction(Function1<String, Unit> navigateToWebViewReference, String url) {
        this.handler = navigateToWebViewReference;
        this.value = url;
    }

    @Override
    public final Unit invoke() {
        this.handler.invoke(this.value);
        return Unit.INSTANCE;
    }
}
