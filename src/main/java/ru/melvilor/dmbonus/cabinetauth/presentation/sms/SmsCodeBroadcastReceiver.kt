/*
 * Handles two broadcasts during SMS code entry. For SMS Retriever's SMS_RETRIEVED_ACTION with a
 * SUCCESS status, it starts the user-consent intent from the fragment, and the result comes back
 * through the fragment's onActivityResult. TIMEOUT and other statuses are ignored. For the app's
 * push action, it parses the code from the message text and hands it straight to onCodeReceived.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import ru.melvilor.dmbonus.utils.CodeParser

internal class SmsCodeBroadcastReceiver(
    fragment: CabinetSmsCodeFragment,
    private val onCodeReceived: (String) -> Unit
) : BroadcastReceiver() {

    /**
     * Kept as a plain Fragment because only startActivityForResult is called on it.
     */
    private val fragment: Fragment = fragment

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            SmsRetriever.SMS_RETRIEVED_ACTION -> {
                val extras = intent?.extras
                if (extras != null) {
                    // A missing status gives null here, which matches no branch, so the broadcast
                    // is dropped.
                    val smsRetrieverStatus = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
                    when (smsRetrieverStatus?.statusCode) {
                        CommonStatusCodes.TIMEOUT -> {
                        }
                        CommonStatusCodes.SUCCESS -> {
                            val consent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                            if (consent != null) {
                                // Request code of the SMS user consent screen
                                fragment.startActivityForResult(consent, 2020)
                            }
                        }
                    }
                }
            }
            "ru.melvilor.dmbonus.action.PUSH_RETRIEVED" -> {
                val extras = intent?.extras
                if (extras != null) {
                    // If the extras or the EXTRA_PUSH_MESSAGE string are absent, onCodeReceived is
                    // not called at all.
                    val pushMessage = extras.getString("EXTRA_PUSH_MESSAGE")
                    if (pushMessage != null) {
                        val code = CodeParser.parseCode(pushMessage)
                        onCodeReceived(code)
                    }
                }
            }
        }
    }
}
