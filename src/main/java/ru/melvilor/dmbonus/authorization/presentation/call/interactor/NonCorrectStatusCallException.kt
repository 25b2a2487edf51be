/*
 * Thrown for a user-not-found status; the retry handler retries only on it.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.interactor

class NonCorrectStatusCallException : Exception()
