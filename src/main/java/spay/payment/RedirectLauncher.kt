/*
 * Opens the SDK's RedirectActivity with a fixed view URI on every call; the string argument is
 * ignored, so each call builds the same explicit intent.
 */
package spay.payment

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import spay.sdk.RedirectActivity

class RedirectLauncher(private val context: Context) : (String) -> Unit {
    override fun invoke(it: String) {
        val intent = Intent(
            /* action = */ Intent.ACTION_VIEW,
            /* uri = */ "spaysdk://payment".toUri(),
            /* packageContext = */ context,
            /* cls = */ RedirectActivity::class.java
        )
        context.startActivity(intent)
    }
}
