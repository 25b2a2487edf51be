/*
 * A phone number is required. The iso value defaults to null, so callers may pass only the phone.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class AuthByPhoneRequest(val phone: String, val iso: String? = null)
