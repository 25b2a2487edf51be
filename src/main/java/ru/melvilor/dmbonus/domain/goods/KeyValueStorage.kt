/*
 * Reads one string by key and writes a map of strings under a key.
 */
package ru.melvilor.dmbonus.domain.goods

interface KeyValueStorage {
	fun readString(key: String): String?
	fun writeValues(key: String, values: Map<String, String>)
}
