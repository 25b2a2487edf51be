/*
 * Zero-argument action whose only work is reading AppLogger.LogLevel.VERBOSE into a local, which
 * initializes that enum class on first use; it then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.utils.AppLogger;

public final class LoadEnumValueAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AppLogger.LogLevel logLevel = AppLogger.LogLevel.VERBOSE;
        return Unit.INSTANCE;
    }
}
