/*
 * Passes the success payload of a ProductBlockResult to an optional two-argument callback, with
 * null as the second argument, and always returns Unit.
 */
package ru.melvilor.dmbonus.mainpage.mapper.zoo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult;
import ru.melvilor.dmbonus.utils.domain.Result2;

public final class NullableCallbackInvoker implements Function0 {
    public final Function2 callback;
    public final BlockResult.ProductBlockResult holder;

    public NullableCallbackInvoker(Function2 callback, BlockResult.ProductBlockResult holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Function2 cb = this.callback;
        // A null callback makes invoke do nothing, and the holder's result is then never read or
        // cast.
        if (cb != null) {
            cb.invoke(((Result2.Success) this.holder.result).getData(), null);
        }
        return Unit.INSTANCE;
    }
}
