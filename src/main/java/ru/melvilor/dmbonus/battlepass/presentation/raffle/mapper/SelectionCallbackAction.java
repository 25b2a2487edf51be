package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.NavigateToWebViewReference;

/**
 * Binds a value to a handler so it can be passed where a no-argument callback is expected. The
 * value is forwarded unchanged.
 */
public final class SelectionCallbackAction implements Function0 {
    public final NavigateToWebViewReference handler;
    public final String value;

    public SelectionCallbackAction(NavigateToWebViewReference navigateToWebViewReference, String str) {
        this.handler = navigateToWebViewReference;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        this.handler.invoke(this.value);
        return Unit.INSTANCE;
    }
}
