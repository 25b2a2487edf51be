/*
 * A no-argument callback whose invoke only reads PromoPageDefaults.DEFAULT_VALUE into a local and
 * returns Unit.
 */
package ru.melvilor.dmbonus.oldmain.promopage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromoPageEmptyAction implements Function0<Unit> {
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int defaultValue = PromoPageDefaults.DEFAULT_VALUE;
        return Unit.INSTANCE;
    }
}
