/*
 * Request body pairing a code string with a phone string, both required.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.sms

data class ConfirmSmsCodeRequest(
    val code: String,
    val phone: String
)
