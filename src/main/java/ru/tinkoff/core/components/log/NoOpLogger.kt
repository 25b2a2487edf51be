/*
 * LogWriter whose write ignores every argument and does nothing. It is open, so subclasses can
 * override it.
 */
package ru.tinkoff.core.components.log

import ru.tinkoff.core.components.log.internal.LogWriter

internal open class NoOpLogger : LogWriter {
    override fun write(
        level: Int,
        throwable: Throwable?,
        tag: String,
        msg: String,
        extraParams: Map<String, Any>?
    ) {
    }
}
