/*
 * An exception type with no message or cause, told apart only by its class.
 */
package ru.melvilor.dmbonus.authorization.api.domain

class NonCorrectStatusCallException : Exception()
