/*
 * Declares an exception that carries no message or cause of its own.
 */
package ru.melvilor.dmbonus.cabinetauth.domain

class NonCorrectStatusCallException: Exception()
