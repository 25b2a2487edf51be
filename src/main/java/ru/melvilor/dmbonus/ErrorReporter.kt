package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.utils.MethodRef

public interface ErrorReporter {
    /**
     * Both flags must be given on every call; there are no defaults.
     */
    public fun reportError(throwable: Throwable, methodRef: MethodRef, isHandled: Boolean, traceToFile: Boolean)

    /**
     * Logs an error that the caller has dealt with: reported as handled, under the caller's name.
     */
    public fun log(throwable: Throwable) = reportError(throwable, ru.melvilor.dmbonus.utils.findCaller(), true, false)
}
