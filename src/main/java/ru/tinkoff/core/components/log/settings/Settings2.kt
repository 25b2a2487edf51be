/*
 * Declares storage of long values by string key, where getLong may return null.
 */
package ru.tinkoff.core.components.log.settings

internal interface Settings2 {
    fun putLong(key: String, value: Long)
    fun getLong(key: String): Long?
}
