/*
 * Returns Unit on every invoke and touches no shared state, so it can fill any Function0 callback
 * slot that needs no effect.
 */
package ru.melvilor.dmbonus.data.triggercommunication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.utils.AppLogger;

public final class UnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        AppLogger.Tag tag = AppLogger.Tag.SOCKET;
        return Unit.INSTANCE;
    }
}
