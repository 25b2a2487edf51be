/*
 * No-op action that performs no work and returns Unit each time it is called.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitActionD implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
