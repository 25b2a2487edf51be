package ru.melvilor.dmbonus.authorization.domain.repository

import android.content.Intent
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialAuthStatusCheck

interface SocialIntentRepository {

    /**
     * Returns a non-null Intent, unlike performSocialAuth, whose result is Any? and not suspend.
     */
    fun getAuthIntent(): Intent

    fun performSocialAuth(socialAuthStatusCheck: SocialAuthStatusCheck): Any?
}
