package ru.tinkoff.dolyame.sdk.internal.core.logger.events

import android.util.Log

/**
 * One entry of the SDK's log, as DolyameLogger writes it: priority, throwable, tag, message and
 * parameters. Events say what happened ([action]), with which outcome ([level]) and which error
 * code ([errorCode]); these go into the parameters.
 */
internal abstract class DolyameEvent {

    abstract fun message(): String

    abstract fun tag(): String

    open fun level(): Level = Level.Error

    open fun action(): String? = null

    open fun errorCode(): String? = null

    open fun throwable(): Throwable? = null

    /** Log priority: information for a success, an error otherwise. */
    open fun priority(): Int = if (level() == Level.Success) Log.INFO else Log.ERROR

    open fun params(): Map<String, Any?> = mapOf(
        "level" to level().name,
        "action" to action(),
        "errorCode" to errorCode(),
    )
}

/** Outcome of a logged event. */
internal enum class Level {
    Success,
    Error,
}
