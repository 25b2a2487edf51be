/*
 * A linked social account: type is a required string, every other field is nullable, and oauth
 * defaults to null.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class SocialLinkedModel(
    val type: String,
    val token: String?,
    val site: String?,
    val user: SocialLinkedUserModel?,
    val redirectUri: String?,
    val oauth: AuthSocialOAuthModel? = null
)
