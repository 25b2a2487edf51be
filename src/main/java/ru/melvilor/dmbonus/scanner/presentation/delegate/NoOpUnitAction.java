/*
 * Kotlin no-argument callback that does nothing and returns Unit each time.
 */
package ru.melvilor.dmbonus.scanner.presentation.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
