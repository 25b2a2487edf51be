/*
 * Exposes GoodItemHeightCalculator.createCalculatedHeights as a Kotlin no-argument function,
 * calling it anew on each invoke.
 */
package ru.melvilor.dmbonus.ui.gooditem.util;

import kotlin.jvm.functions.Function0;

public final class HeightCalculatorSupplier implements Function0<Object> {

    @Override
    public final Object invoke() {
        return GoodItemHeightCalculator.createCalculatedHeights();
    }
}
