/*
 * Gets verification codes from two broadcasts and passes each code to onReceive. A successful SMS
 * Retriever broadcast carries a user-consent intent. It is launched through a launcher registered
 * on the fragment, and SmsConsentContract parses the code from the returned SMS text. A custom
 * push action carries the message in an extra, which is parsed at once.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.FormatUtils

class SmsCodeReceiver(
    fragment: Fragment,
    private val onReceive: (String) -> Unit
) : BroadcastReceiver() {

    /**
     * registerForActivityResult must run before the fragment reaches STARTED, so this receiver has
     * to be built during fragment setup; the consent result goes to the same onReceive.
     */
    private val consentLauncher = fragment.registerForActivityResult(SmsConsentContract(), onReceive)

    override fun onReceive(context: Context?, intent: Intent?) {
        val extras = intent?.extras
        when (intent?.action) {
            SmsRetriever.SMS_RETRIEVED_ACTION -> {
                if (extras == null) return
                // If the status extra is missing, handling stops silently.
                val statusCode = BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_STATUS, Status::class.java)?.statusCode ?: return
                when (statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
                        if (consentIntent != null) {
                            consentLauncher.launch(consentIntent)
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        // Timeout: nothing is launched
                        AppLogger.LogLevel.VERBOSE
                    }
                }
            }
            "ru.melvilor.dmbonus.action.PUSH_RETRIEVED" -> {
                extras?.getString("PUSH_MESSAGE_KEY")?.let { message ->
                    val code = FormatUtils.parseCode(message)
                    // A message with no code that can be parsed is ignored.
                    code?.let(onReceive)
                }
            }
        }
    }

    class SmsConsentContract : ActivityResultContract<Intent, String>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        /**
         * resultCode is not read. A null intent or a missing message gives an empty string, which
         * is still handed to onReceive.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            val smsCode = intent?.let {
                FormatUtils.parseCode(it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            }
            return smsCode.orEmpty()
        }
    }
}
