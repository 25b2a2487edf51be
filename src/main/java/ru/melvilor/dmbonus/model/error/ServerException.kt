package ru.melvilor.dmbonus.model.error

/**
 * Базовая серверная ошибка
 * @param message Текст ошибки (ошибки сервера)
 * @param suggestion Рекомендация пользователю(к чему такое могло привести)
 */
open class ServerException(message: String?, val suggestion: String?) : RuntimeException(message)
