/*
 * Holds optional provider-specific OAuth data: only a VK payload, null by default.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

class AuthSocialOAuthModel(
    val vkModel: VKSocialOAuthModel? = null
)
