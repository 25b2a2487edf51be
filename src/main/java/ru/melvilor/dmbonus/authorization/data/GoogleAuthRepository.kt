/*
 * Adapts a Google sign-in client to the SocialIntentRepository contract: getAuthIntent hands back
 * the client's sign-in Intent for the caller to launch, and performSocialAuth suspends on the
 * client's revoke-access Task. That Task's success and failure callbacks reach the coroutine
 * through SuccessCallbackListener with ResumeOnSuccess, or through ResumeOnFailure, so the
 * suspended call either returns Unit or throws the Task's exception.
 */
package ru.melvilor.dmbonus.authorization.data

import android.content.Intent
import ru.melvilor.dmbonus.authorization.data.preferences.GoogleSignInProvider
import ru.melvilor.dmbonus.authorization.domain.repository.SocialIntentRepository
import kotlin.coroutines.suspendCoroutine

internal class GoogleAuthRepository(
    private val googleAuthorizationDataSource: GoogleSignInProvider
) : SocialIntentRepository {

    override fun getAuthIntent(): Intent {
        return googleAuthorizationDataSource.googleSignInClient.signInIntent
    }

    // Revokes the app's access to the signed-in Google account and waits for the result.
    override suspend fun performSocialAuth() = suspendCoroutine<Unit> { continuation ->
        googleAuthorizationDataSource.googleSignInClient.revokeAccess()
            .addOnSuccessListener(SuccessCallbackListener(ResumeOnSuccess(continuation)))
            .addOnFailureListener(ResumeOnFailure(continuation))
    }
}
