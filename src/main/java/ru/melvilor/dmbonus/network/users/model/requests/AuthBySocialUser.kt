/*
 * Holds the optional phone, uuid and card details that an AuthBySocialRequest can nest as its
 * user.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class AuthBySocialUser(val phone: String?, val uuid: String?, val card: String?)
