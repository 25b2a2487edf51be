/*
 * A zero-argument Kotlin callback that does no work and always returns Unit.INSTANCE.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapperNoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
