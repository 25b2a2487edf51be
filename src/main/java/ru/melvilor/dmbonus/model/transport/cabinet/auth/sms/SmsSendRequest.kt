/*
 * Request body with a required phone and three optional strings: exchange, site and token.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.sms

data class SmsSendRequest(
    val phone: String,
    val exchange: String?,
    val site: String?,
    val token: String?
)
