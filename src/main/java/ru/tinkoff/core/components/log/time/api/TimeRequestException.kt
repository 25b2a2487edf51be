/*
 * An Exception subclass that carries only a message and adds no fields.
 */
package ru.tinkoff.core.components.log.time.api

internal class TimeRequestException(message: String) : Exception(message)
