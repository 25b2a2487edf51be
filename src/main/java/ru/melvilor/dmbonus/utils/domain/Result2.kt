/*
 * Wraps a result as success with data, an error with an exception, or loading.
 */
package ru.melvilor.dmbonus.utils.domain

sealed class Result2<out R> {

    data class Success<T>(val data: T) : Result2<T>()
    data class Error(val exception: Exception) : Result2<Nothing>()
    object Loading : Result2<Nothing>()
}
