package ru.melvilor.dmbonus.mainpage.domain.orders

/**
 * The outcome of a one-shot load: its data, or the error that stopped it.
 */
sealed class Resource<out T> {
    class Data<out T>(val value: T) : Resource<T>()
    class Error(val error: Throwable) : Resource<Nothing>()
}
