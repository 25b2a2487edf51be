/*
 * Declares the nullable code, message, error flag and suggestion that every subclass must supply.
 */
package ru.melvilor.dmbonus.domain.legacy.model.bonus

abstract class Response {

    abstract val code: Int?

    abstract val message: String?

    abstract val error: Boolean?

    abstract val suggestion: String?
}
