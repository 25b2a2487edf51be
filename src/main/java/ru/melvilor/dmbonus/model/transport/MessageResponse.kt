/*
 * Carries one message string, which may be null, so callers must check it.
 */
package ru.melvilor.dmbonus.model.transport

data class MessageResponse(
    val message: String?
)
