// Stand-in for the Tinkoff ID sign-in SDK (a sign-in service, not served by any registry): the
// app builds it with its client id and redirect address and hands it to its navigation.
package ru.tinkoff.core.tinkoffId

import android.content.Context
import android.content.Intent
import android.net.Uri

class TinkoffIdAuth(
    val context: Context,
    val clientId: String,
    val redirectUri: String,
) {
    /** The sign-in page of T-Bank ID for this client; it answers at callbackUrl with a code. */
    fun createTinkoffAuthIntent(callbackUrl: Uri): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://id.tbank.ru/auth/authorize").buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("redirect_uri", callbackUrl.toString())
            .appendQueryParameter("response_type", "code")
            .build()
    )
}
