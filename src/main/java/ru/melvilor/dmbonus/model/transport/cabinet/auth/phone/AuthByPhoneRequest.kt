/*
 * Request body carrying only a phone string; Gson serializes it under the key phone.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.phone

data class AuthByPhoneRequest(
    val phone: String
)
