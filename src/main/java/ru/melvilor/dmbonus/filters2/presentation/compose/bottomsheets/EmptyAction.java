/*
 * No-op action that always returns Unit, for slots that need a no-argument callback with nothing
 * to do.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
