/*
 * Turns two kinds of broadcast into a verification code for the `SmsCodeHandler`. For the SMS
 * Retriever action, it reads the status extra. On success it launches the bundled consent intent
 * through a launcher registered on the fragment, and `SmsConsentContract` parses the returned SMS
 * text. On timeout it notifies `SmsTimeoutHandler`. For the push action, it parses the message
 * extra directly. The launcher is registered in the constructor, so the receiver has to be built
 * while the fragment is still being created.
 */
package ru.melvilor.dmbonus.authorization.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.common.api.Status
import ru.melvilor.dmbonus.authorization.presentation.sms.AuthConfirmSmsFragment
import ru.melvilor.dmbonus.authorization.presentation.sms.SmsCodeHandler
import ru.melvilor.dmbonus.utils.SmsTimeoutHandler
import ru.melvilor.dmbonus.utils.parseCode

class AuthConfirmSmsBroadcastReceiver(
    fragment: AuthConfirmSmsFragment,
    onReceive: SmsCodeHandler,
) : BroadcastReceiver() {

    val onSmsCode: (String) -> Unit = onReceive
    /**
     * The result callback hands the parsed string, which may be empty, straight to the same
     * handler used by the push path.
     */
    val consentLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(SmsConsentContract()) { onReceive(it) }

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras
        when (intent?.action) {
            "com.google.android.gms.auth.api.phone.SMS_RETRIEVED" -> {

                // From API 33 the typed lookup is used. Older versions fall back to the untyped
                // call, and the safe cast yields null for a missing or wrongly typed extra.
                val smsRetrieverStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras?.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras?.getParcelable<Parcelable>("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status
                }

                // A null status, or any code other than the two handled below, is ignored
                // silently.
                when (smsRetrieverStatus?.statusCode) {
                    // CommonStatusCodes.SUCCESS
                    0 -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras?.getParcelable(
                                "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT",
                                Intent::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            extras?.getParcelable<Parcelable>(
                                "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
                            ) as? Intent
                        }?.let {
                            // Opens the system consent screen; the user's answer comes back
                            // through `SmsConsentContract.parseResult`.
                            consentLauncher.launch(it)
                        }
                    }
                    // CommonStatusCodes.TIMEOUT
                    15 -> {
                        SmsTimeoutHandler.onTimeout()
                    }
                }
            }
            "ru.melvilor.dmbonus.action.PUSH_RETRIEVED" -> {
                // A push needs no consent step; if the extra is absent, nothing is delivered.
                extras?.getString("EXTRA_PUSH_MESSAGE")?.let { message ->
                    onSmsCode(parseCode(message))
                }
            }
        }
    }

    /**
     * Получатель сообщения из СМС
     */
    class SmsConsentContract : ActivityResultContract<Intent, String>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            // The consent intent from the broadcast is launched unchanged.
            return input
        }

        /**
         * The result code is not checked, only whether an intent came back. A missing intent, or a
         * message with no code found, gives an empty string, so the handler is still called.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            return if (intent != null) {
                val message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                parseCode(message) ?: ""
            } else ""
        }
    }
}
