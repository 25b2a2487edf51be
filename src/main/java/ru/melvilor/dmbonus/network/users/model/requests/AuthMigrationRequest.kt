/*
 * Holds one non-null token string, the only field in this request.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class AuthMigrationRequest(val token: String)
