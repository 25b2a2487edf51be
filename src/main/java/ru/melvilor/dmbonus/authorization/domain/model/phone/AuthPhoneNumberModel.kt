/*
 * Holds a phone number with an optional, nullable region ISO code.
 */
package ru.melvilor.dmbonus.authorization.domain.model.phone

data class AuthPhoneNumberModel(
    val phone: String,
    val regionIso: String?
)
