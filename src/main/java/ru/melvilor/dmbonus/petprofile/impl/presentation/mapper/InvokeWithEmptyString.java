/*
 * Binds a NameChangeRef to a no-argument Kotlin function. Each invocation calls that reference
 * with an empty string and then returns Unit.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWithEmptyString implements Function0 {
    /**
     * A null reference here only fails when invoke runs, with a NullPointerException, and not at
     * construction.
     */
    public final NameChangeRef action;

    public InvokeWithEmptyString(NameChangeRef nameChangeRef) {
        this.action = nameChangeRef;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke("");
        return Unit.INSTANCE;
    }
}
