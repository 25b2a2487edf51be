package ru.melvilor.dmbonus.model.error

/**
 * Серверная ошибка: ресурс не найден
 * @param message Текст ошибки (ошибки сервера)
 * @param suggestion Рекомендация пользователю(к чему такое могло привести)
 */
class ResourceNotFoundException(message: String?, suggestion: String?) :
    ServerException(message, suggestion)
