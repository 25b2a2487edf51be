/*
 * No-op callback that does nothing when invoked and returns Kotlin's Unit singleton.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitActionA implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
