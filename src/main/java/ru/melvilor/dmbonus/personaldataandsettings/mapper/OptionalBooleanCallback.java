package ru.melvilor.dmbonus.personaldataandsettings.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionalBooleanCallback implements Function1 {
    public final Function1 callback;

    public OptionalBooleanCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument throws here on unboxing, before the callback is checked.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Function1 function1 = this.callback;
        // A null callback makes this a no-op that still returns Unit.
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(booleanValue));
        }
        return Unit.INSTANCE;
    }
}
