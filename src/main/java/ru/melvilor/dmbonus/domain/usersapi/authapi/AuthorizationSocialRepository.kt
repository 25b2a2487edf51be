/*
 * Google sign-in returns an Intent for the caller to launch. Google sign-out suspends, while VK
 * sign-out does not.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

import android.content.Intent

interface AuthorizationSocialRepository {

    fun signInGoogle(): Intent

    suspend fun signOutGoogle()

    fun signOutVk()

    var isVkAuthorized: Boolean

    var isGoogleAuthorized: Boolean

}
