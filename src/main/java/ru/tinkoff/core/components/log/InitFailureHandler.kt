package ru.tinkoff.core.components.log

/**
 * Told of a failure while the logger starts up (for example, while syncing the time).
 */
fun interface InitFailureHandler {
    fun invoke(exception: Exception)
}
