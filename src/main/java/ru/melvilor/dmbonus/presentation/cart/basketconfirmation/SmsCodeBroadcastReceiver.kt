/*
 * Receives two kinds of broadcast that lead to a confirmation code. For SMS Retriever's
 * SMS_RETRIEVED_ACTION with a successful status, it takes the consent intent from the extras. The
 * intent is launched from the fragment with request code 2020, so the user's answer returns to the
 * fragment, not here. It is launched only if it resolves to a Google Play services activity and
 * carries no URI grant flags. For the app's push action, it parses the code from the message text
 * and passes it to onCodeReceived. The receiver does not register itself.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import ru.melvilor.dmbonus.utils.FormatUtils

class SmsCodeBroadcastReceiver(
    private val fragment: Fragment,
    private val onCodeReceived: (String) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras: Bundle? = intent?.extras
            if (extras != null) {
                // A missing extra, or one that is not a Status, gives null and is handled the same
                // as a failure.
                val statusCode = (extras.get(SmsRetriever.EXTRA_STATUS) as? Status)?.statusCode
                if (statusCode != null && statusCode == CommonStatusCodes.SUCCESS) {
                    // Получаем SMS сообщение, содержащее код подтверждения
                    val intentSms = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)

                    // A consent intent that fails the check is ignored without any callback.
                    if (intentSms != null && isConsentIntent(context, intentSms)) {
                        fragment.startActivityForResult(intentSms, 2020)
                    }
                } else {
                    // Ошибка при автоматическом получении SMS сообщения
                }
            }
        } else if ((intent?.action ?: null) == "ru.melvilor.dmbonus.action.PUSH_RETRIEVED") {
            val extras: Bundle? = intent?.extras
            if (extras != null) {
                val message = extras.getString("EXTRA_PUSH_MESSAGE")
                if (message != null) {
                    // When parseCode finds no code, onCodeReceived is not called.
                    val smsCode = FormatUtils.parseCode(message) ?: return
                    onCodeReceived(smsCode)
                }
            }
        }
    }

    private fun isConsentIntent(context: Context?, intent: Intent): Boolean {
        // Prefers the broadcast context and falls back to the fragment's. With neither, the intent
        // is rejected.
        val ctx = context ?: fragment.context ?: return false
        val component = intent.resolveActivity(ctx.packageManager) ?: return false
        // If any one of these grant flags is set on the intent, it is rejected, so the launched
        // activity cannot receive URI access through it.
        val grantFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        return component.packageName == GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE &&
            (intent.flags and grantFlags) == 0
    }
}
