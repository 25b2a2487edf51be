/*
 * Stores nothing: putLong discards every value and getLong returns 1 for any key.
 */
package ru.tinkoff.core.components.log.settings

internal class NoOpSettings : Settings2 {
    override fun putLong(key: String, value: Long) = Unit

    override fun getLong(key: String): Long? = 1L
}
