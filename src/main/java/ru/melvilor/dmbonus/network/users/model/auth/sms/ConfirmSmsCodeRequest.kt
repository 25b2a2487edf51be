/*
 * ConfirmSmsCodeRequest carries an SMS confirmation code together with the phone number the code
 * belongs to.
 */
package ru.melvilor.dmbonus.network.users.model.auth.sms

data class ConfirmSmsCodeRequest(
    val code: String,
    val phone: String
)
