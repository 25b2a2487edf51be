package ru.melvilor.dmbonus.model.error

/**
 * Ошибка серверной авторизации
 * @param message Текст ошибки
 * @param suggestion Рекомендация пользователю(к чему такое могло привести)
 */
class ExpiredJwtToken(
    message: String? = "",
    suggestion: String? = ""
) : ServerException(message, suggestion), LogoutExceptionMarker
