/*
 * Kotlin no-argument function whose invoke delegates to DmButtonClosingKt.returnUnit() and returns
 * its result unchanged.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonclosing;

import kotlin.jvm.functions.Function0;

public final class DmButtonClosingUnitAction implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DmButtonClosingKt.returnUnit();
    }
}
