/*
 * VK OAuth payload in which all five fields are required non-null strings.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

class VKSocialOAuthModel(
    val code: String,
    val deviceId: String,
    val state: String,
    val codeChallenge: String,
    val redirectUri: String
)
