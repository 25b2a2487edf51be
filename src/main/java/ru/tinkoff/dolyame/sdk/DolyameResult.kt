package ru.tinkoff.dolyame.sdk

/** Возвращаемые [DolyameObserver] результаты процесса. */
sealed interface DolyameResult {
    /** Транзакция успешно проведена. */
    object Success : DolyameResult

    /** Произошла ошибка. */
    data class Failure internal constructor(
        val exception: Throwable? = null
    ) : DolyameResult

    /** Пользователь закрыл окно Долями. */
    object Dismiss : DolyameResult
}
