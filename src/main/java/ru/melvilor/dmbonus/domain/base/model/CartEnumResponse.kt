/*
 * Lets an enum expose the string that findEnumValue matches against.
 */
package ru.melvilor.dmbonus.domain.base.model

interface CartEnumResponse {
    val nameFromApi: String
}
