package ru.melvilor.dmbonus.model.error

/**
 * Ошибка серверной авторизации
 * @param message Текст ошибки (ошибки сервера)
 * @param suggestion Рекомендация пользователю(к чему такое могло привести)
 */
class JwtTokenDiscreditedException(
    message: String?,
    suggestion: String?
) : ServerException(message, suggestion), LogoutExceptionMarker
