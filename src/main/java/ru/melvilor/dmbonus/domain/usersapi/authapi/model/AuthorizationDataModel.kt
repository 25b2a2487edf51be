/*
 * Immutable value for a login attempt; each field defaults to null until supplied.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class AuthorizationDataModel(
    val variant: AuthorizationVariantModel? = null,
    val prevVariant: AuthorizationVariantModel? = null,
    val phone: String? = null,
    val code: String? = null,
    val card: String? = null,
)
