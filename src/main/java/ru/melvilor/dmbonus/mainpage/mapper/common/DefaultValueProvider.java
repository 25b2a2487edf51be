/*
 * Returns either a fresh MainPageBlockMapper.VariableSpanSizeLookup or Unit, depending on the kind
 * fixed at construction.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    /**
     * 0 — new span size lookup, 1 — Unit.
     */
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new MainPageBlockMapper.VariableSpanSizeLookup();
            // Any kind except 0 returns Unit, so such an instance does nothing when invoked.
            default:
                return Unit.INSTANCE;
        }
    }
}
