/*
 * Throwable whose message must be supplied and cannot be null.
 */
package ru.melvilor.dmbonus.storewifi.domain

class WifiException(override val message: String) : Throwable(message)
