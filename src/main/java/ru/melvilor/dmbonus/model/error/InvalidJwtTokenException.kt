package ru.melvilor.dmbonus.model.error

/**
 * @param message Текст ошибки (ошибки сервера)
 * @param suggestion Рекомендация пользователю(к чему такое могло привести)
 */
class InvalidJwtTokenException(
    message: String?,
    suggestion: String?
) : ServerException(message, suggestion), LogoutExceptionMarker
