/*
 * Combines several filters into one that accepts an entry only if every filter accepts it; filters
 * can be added or removed through the collection.
 */
package ru.tinkoff.core.components.log.filter

class CompositeLogFilter(
    private val filters: MutableList<LogFilter>,
) : LogFilter, MutableCollection<LogFilter> by filters {
    /**
     * An empty list accepts everything, and checking stops at the first filter that rejects.
     */
    override fun accept(
        level: Int,
        throwable: Throwable?,
        tag: String,
        msg: String,
        map: Map<String, Any?>?
    ): Boolean = filters.all { it.accept(level, throwable, tag, msg, map) }
}
