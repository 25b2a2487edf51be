/*
 * Returns a Success's data, or null for Error and Loading.
 */
package ru.melvilor.dmbonus.utils.domain

fun <T> Result2<T>.getDataOrNull(): T? {
    return (this as? Result2.Success)?.data
}
