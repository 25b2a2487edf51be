/*
 * Wraps one nullable error string in a data class with value equality.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

data class AuthBySocialError(val error: String?)
