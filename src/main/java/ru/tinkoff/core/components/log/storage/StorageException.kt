/*
 * Exception carrying a message and an IOException as its cause.
 */
package ru.tinkoff.core.components.log.storage

import java.io.IOException

internal class StorageException(message: String, cause: IOException) : Exception(message, cause)
