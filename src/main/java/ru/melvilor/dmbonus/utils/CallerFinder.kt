package ru.melvilor.dmbonus.utils

// Outermost app frame on the current thread's stack.
fun findCaller(): MethodRef =
    try {
        val stackTraceArray = Thread.currentThread().stackTrace
        // contains is a substring test, so any class name holding this prefix anywhere matches.
        val caller = stackTraceArray
            .lastOrNull {
                it.className.contains("ru.melvilor.dmbonus")
            }

        // Null when no frame matches; both that and any failure yield an "unknown" pair.
        caller?.let {
            MethodRef(caller.className, caller.methodName)
        } ?: MethodRef("unknown", "unknown")
    } catch (e: Throwable) {
        MethodRef("unknown", "unknown")
    }

/**
 * The caller lookups that error handlers take their [MethodRef] from; all of them find the
 * outermost app frame ([findCaller]).
 */
object CallerFinder {
    @JvmStatic
    fun findCaller(): MethodRef = ru.melvilor.dmbonus.utils.findCaller()

    @JvmStatic
    fun find(): MethodRef = findCaller()

    @JvmStatic
    fun getCaller(): MethodRef = findCaller()

    @JvmStatic
    fun currentCaller(): MethodRef = findCaller()

    @JvmStatic
    fun callerName(): MethodRef = findCaller()
}
