/*
 * Holds the inputs for a phone-call sign-in step, and none of them may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class AuthPhoneCallModel(
    val isSmsEnabled: Boolean,
    val phone: String,
    val timeToLife: Int,
    val site: String
)
