/*
 * Runtime exception that keeps a message and the underlying cause for SAS token failures.
 */
package ru.melvilor.dmbonus.model.error

class MicrosoftAzureSasTokenException(message: String, cause: Throwable): RuntimeException(message, cause)
