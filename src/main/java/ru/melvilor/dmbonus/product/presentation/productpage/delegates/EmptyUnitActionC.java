/*
 * Do-nothing Function0 that returns the Unit singleton on every invoke.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitActionC implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
