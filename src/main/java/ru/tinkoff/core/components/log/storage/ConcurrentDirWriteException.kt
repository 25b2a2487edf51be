package ru.tinkoff.core.components.log.storage

/**
 * Thrown when a second storage instance works in a directory that another one holds.
 */
internal class ConcurrentDirWriteException(message: String) : IllegalStateException(message)
