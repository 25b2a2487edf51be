/*
 * Rx error consumer that passes each throwable to AppLogger.logException.
 */
package ru.melvilor.dmbonus.browserpage

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

internal val ThrowableLogger = Consumer<Throwable> { throwable ->
    AppLogger.logException(throwable)
}
