package ru.tinkoff.dolyame.sdk.internal.model.exception

/** The session was lost (no credentials to refresh): the bid flow goes to its error handling. */
internal class NotAuthorizedException(message: String) : Exception(message)
