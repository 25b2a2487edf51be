/*
 * A no-argument Kotlin function that returns Unit for every kind, so invoking it has no effect.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction implements Function0 {
    public final int kind;

    public UnitFunction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches give Unit.INSTANCE; kind changes nothing in the result.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
