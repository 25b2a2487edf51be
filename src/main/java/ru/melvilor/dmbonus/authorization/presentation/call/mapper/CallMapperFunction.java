package ru.melvilor.dmbonus.authorization.presentation.call.mapper;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CopyPhoneHandler;
import ru.melvilor.dmbonus.uikit.compose.counter.DmCounterKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

/**
 * One class serves two lambdas chosen by kind: 0 passes the phone string to the copy handler, any
 * other value resolves counter state.
 */
public final class CallMapperFunction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public CallMapperFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // first and second are cast by kind, so arguments that do not match it throw
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((CopyPhoneHandler) this.first).invoke((String) this.second);
                return Unit.INSTANCE;
            default:
                return DmCounterKt.resolveCounterState((MutableState) this.first, (MutableIntState) this.second);
        }
    }
}
