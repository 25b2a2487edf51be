/*
 * Wraps a log writer so that an entry reaches the delegate only when the filter accepts it;
 * rejected entries are dropped without notice.
 */
package ru.tinkoff.core.components.log.filter

import ru.tinkoff.core.components.log.internal.LogWriter

class FilteredLogger(
    private val delegate: LogWriter,
    private val filter: LogFilter,
) : LogWriter {
    override fun write(level: Int, throwable: Throwable?, tag: String, msg: String, map: Map<String, Any>?) {
        if (filter.accept(level, throwable, tag, msg, map)) {
            delegate.write(level, throwable, tag, msg, map)
        }
    }
}
