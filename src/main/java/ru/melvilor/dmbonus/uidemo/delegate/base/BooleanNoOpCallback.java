package ru.melvilor.dmbonus.uidemo.delegate.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Unboxing means a null argument throws NullPointerException; any other value returns Unit.
 */
public final class BooleanNoOpCallback implements Function1<Boolean, Unit> {

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean bool) {
        // The value is unboxed and otherwise ignored
        bool.booleanValue();
        return Unit.INSTANCE;
    }
}
