/*
 * Base class for responses that expose a nullable error flag, message, suggestion and code.
 */
package ru.melvilor.dmbonus.model.bonus

abstract class Response {
    abstract val error: Boolean?
    abstract val message: String?
    abstract val suggestion: String?
    abstract val code: Int?
}
