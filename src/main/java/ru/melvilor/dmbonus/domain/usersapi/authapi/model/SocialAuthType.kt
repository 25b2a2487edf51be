/*
 * Lists the four social providers that can serve as authentication types.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

enum class SocialAuthType{
    GOOGLE,
    VK,
    TINKOFF,
    ALPHA
}
