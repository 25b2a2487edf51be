/*
 * Does nothing and returns Kotlin's Unit on every call, serving as an empty zero-argument action.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GoodsNoOpActionG implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
