/*
 * Exception that carries only a message string, with no cause.
 */
package ru.melvilor.dmbonus.domain.orders.exception

class ResumeBadRequestException(message: String) : Exception(message)
