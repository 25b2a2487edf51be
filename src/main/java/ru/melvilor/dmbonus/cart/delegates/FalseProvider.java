/*
 * Kotlin no-argument function that returns Boolean.FALSE on every call, for callers that need a
 * constant false supplier.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.jvm.functions.Function0;

public final class FalseProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.FALSE;
    }
}
