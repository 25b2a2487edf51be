/*
 * Represents an outcome as either a caught exception or a typed success value.
 */
package ru.melvilor.dmbonus.socketio

public sealed class Result2<out T> {
    public data class Error(public val exception: Exception) : Result2<Nothing>()
    public data class Success<T>(public val data: T) : Result2<T>()
}
