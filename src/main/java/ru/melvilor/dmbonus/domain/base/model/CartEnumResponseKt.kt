/*
 * Returns the first enum constant whose nameFromApi equals source. A null or unmatched source
 * returns default.
 */
@file:JvmName("CartEnumResponseKt")

package ru.melvilor.dmbonus.domain.base.model

inline fun <reified T> findEnumValue(source: String?, default: T): T where T : Enum<T>, T : CartEnumResponse = enumValues<T>().firstOrNull { it.nameFromApi == source } ?: default
