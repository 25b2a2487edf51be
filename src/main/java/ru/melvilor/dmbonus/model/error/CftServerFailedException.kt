package ru.melvilor.dmbonus.model.error

/**
 * Ошибка авторизационного сервера авторизации
 * @param message Текст ошибки (ошибки сервера)
 * @param suggestion Рекомендация пользователю(к чему такое могло привести)
 */
class CftServerFailedException(message: String?, suggestion: String?) :
    ServerException(message, suggestion)
