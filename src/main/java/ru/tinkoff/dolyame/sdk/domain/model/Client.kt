/*
 * Holds client name parts, birth date and email, each nullable.
 */
package ru.tinkoff.dolyame.sdk.domain.model

import java.util.Date

data class Client(
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val birthDate: Date?,
    val email: String? = null
)
