package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.utils.MethodRef

public interface ErrorReporter {
    /**
     * Both flags must be given on every call; there are no defaults.
     */
    public fun reportError(throwable: Throwable, methodRef: MethodRef, isHandled: Boolean, traceToFile: Boolean)
}
