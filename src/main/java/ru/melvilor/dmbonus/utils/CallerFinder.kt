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
