/*
 * Gson helpers that build a TypeToken from the reified type, so generic types such as lists keep
 * their type arguments through JSON.
 */
package ru.melvilor.dmbonus.network.cookie.store.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal inline fun <reified T> Gson.decode(data: String): T? {
    val type = object : TypeToken<T?>() {}.type
    return fromJson(data, type)
}

internal inline fun <reified T> Gson.encode(data: T?): String {
    val type = object : TypeToken<T?>() {}.type
    return toJson(data, type)
}
