/*
 * Converts 104 dp to pixels through DimensionUtils on each invocation and returns the result.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.zoo;

import kotlin.jvm.functions.Function0;

public final class ZooIconSizeSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ru.melvilor.dmbonus.utils.DimensionUtils.dpToPx(104);
    }
}
