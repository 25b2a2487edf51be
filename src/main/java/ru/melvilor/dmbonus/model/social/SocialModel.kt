/*
 * Holds an optional first and last name; either may be null.
 */
package ru.melvilor.dmbonus.model.social

data class SocialModel (
    val firstName: String?,
    val lastName: String?,
)
