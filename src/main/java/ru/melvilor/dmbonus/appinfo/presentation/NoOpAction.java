/*
 * Function0 that does nothing and returns Unit, for places that require a callback but need no
 * action.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
