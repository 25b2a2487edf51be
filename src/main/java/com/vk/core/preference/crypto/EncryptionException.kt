package com.vk.core.preference.crypto

/**
 * Indicates that something has gone wrong during encryption.
 */
class EncryptionException : Exception {
    /**
     * The constructors are internal, so only this module creates it. Other code can only catch it.
     */
    internal constructor(message: String) : super(message)
    internal constructor(message: String, cause: Exception) : super(message, cause)
}
