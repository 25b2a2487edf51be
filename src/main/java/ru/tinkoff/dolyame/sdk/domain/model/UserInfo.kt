/*
 * Immutable value pairing a nullable first name with a flag saying personal info needs updating.
 */
package ru.tinkoff.dolyame.sdk.domain.model

data class UserInfo(
    val firstName: String?,
    val needPersonalInfoUpdate: Boolean
)
