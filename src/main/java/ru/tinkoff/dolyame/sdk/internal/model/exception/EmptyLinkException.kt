package ru.tinkoff.dolyame.sdk.internal.model.exception

/** The created bid came without a link to open. */
internal class EmptyLinkException(message: String?, cause: Throwable?) : Exception(message, cause)
