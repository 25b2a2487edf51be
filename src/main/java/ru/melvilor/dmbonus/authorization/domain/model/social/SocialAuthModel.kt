package ru.melvilor.dmbonus.authorization.domain.model.social

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel

/**
 * One social sign-in step's data as SocialAuthRequest gathers it: the social account's id, email
 * and names, the stored access token, the phone (CONFIRM step only), the user agent and region.
 */
class SocialAuthModel(
    val email: String?,
    val social_id: String?,
    val access_token: String?,
    val phone: String?,
    val name: String?,
    val useragent: String?,
    val regionCode: String,
    val last_name: String?,
    val oauthModel: AuthSocialOAuthModel?
)
