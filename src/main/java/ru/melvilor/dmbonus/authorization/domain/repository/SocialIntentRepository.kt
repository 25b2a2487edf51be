package ru.melvilor.dmbonus.authorization.domain.repository

import android.content.Intent

interface SocialIntentRepository {

    /** The social sign-in screen's intent. */
    fun getAuthIntent(): Intent

    /** Revokes the app's access to the signed-in social account. */
    suspend fun performSocialAuth()
}
