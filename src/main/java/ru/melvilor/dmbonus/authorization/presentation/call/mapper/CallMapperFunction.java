package ru.melvilor.dmbonus.authorization.presentation.call.mapper;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CopyPhoneHandler;

/**
 * One class serves two lambdas chosen by kind: 0 passes the phone string to the copy handler.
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
                // The other kind resolved a counter state of another DmCounter version, which this
                // one does not have; no caller here passes it.
                return Unit.INSTANCE;
        }
    }
}
