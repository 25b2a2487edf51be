package ru.tinkoff.dolyame.sdk.internal.model.exception

/** Error codes of the bid API that the SDK tells apart. */
internal enum class ErrorCode {
    HAVE_ITEMS_DIFFERENCE,
    HAVE_SUM_DIFFERENCE,
    UNKNOWN,
}
