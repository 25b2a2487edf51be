/*
 * Wraps one refresh token string in a data class with value equality.
 */
package ru.melvilor.dmbonus.model.bonus.request

data class RefreshRequest(val refreshToken: String)
