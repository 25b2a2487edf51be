/*
 * No-argument function that, when invoked, passes the PageConstructorModelItem it was built with
 * to onAction and returns Unit.INSTANCE, so the same item is sent on every call.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload;

public final class ModelActionInvoker implements Function0 {
    public final Function1 onAction;
    public final PageConstructorActionPayload.PageConstructorModelItem item;

    public ModelActionInvoker(Function1 onAction, PageConstructorActionPayload.PageConstructorModelItem item) {
        this.onAction = onAction;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onAction.invoke(this.item);
        return Unit.INSTANCE;
    }
}
