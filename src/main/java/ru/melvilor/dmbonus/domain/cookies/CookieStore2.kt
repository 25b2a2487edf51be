/*
 * Contract for storing one cookie, given its name, value and domain.
 */
package ru.melvilor.dmbonus.domain.cookies

interface CookieStore2 {

    fun setCookie(
        name: String,
        value: String,
        domain: String
    )
}
