/*
 * Carries optional authorization fields; each defaults to null, so callers set only what they
 * have.
 */
package ru.melvilor.dmbonus.authorization.api.data.model

public data class AuthorizationDataModel(
    public val phone: String? = null,
    public val code: String? = null,
    public val card: String? = null,
    public val uid: String? = null,
    public val accessToken: String? = null
)
