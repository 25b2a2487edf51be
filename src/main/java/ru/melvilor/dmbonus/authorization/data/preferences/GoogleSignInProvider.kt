/*
 * Builds one GoogleSignInClient at construction, set up for default sign-in and requesting an ID
 * token and the user's email.
 */
package ru.melvilor.dmbonus.authorization.data.preferences

import android.app.Application
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class GoogleSignInProvider(
    application: Application,
    buildConfigProvider: BuildConfigProvider
) {
    val googleSignInClient: GoogleSignInClient

    init {
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        // Assigned once in init, so the client is ready as soon as the provider exists, and the
        // same instance is returned on every later access.
        googleSignInClient = GoogleSignIn.getClient(application, gso)
    }
}
