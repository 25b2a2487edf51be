/*
 * No-argument Kotlin function that, whenever invoked, passes the shared
 * PageConstructorEvent.INSTANCE payload to the onAction callback, discards the callback's result
 * and returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload;

public final class ConstantActionInvoker implements Function0 {
    public final Function1 onAction;

    public ConstantActionInvoker(Function1 onAction) {
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onAction.invoke(PageConstructorActionPayload.PageConstructorEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
