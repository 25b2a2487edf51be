/*
 * Empty callback whose invoke has no effect and only returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitActionB implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
