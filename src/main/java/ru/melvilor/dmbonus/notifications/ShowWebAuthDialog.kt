/*
 * Function object that, given a web-auth request id and date, sends an in-process broadcast asking
 * the app to show its confirmation dialog.
 */
package ru.melvilor.dmbonus.notifications

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ru.melvilor.dmbonus.model.push.PushMessage

class ShowWebAuthDialog(
    private val impl: NotificationManagerImpl,
    private val message: PushMessage,
) : Function2<String, String, Any?> {
    override fun invoke(id: String, date: String): Any? {
        val intent = Intent("ru.melvilor.dmbonus.action.SHOW_WEB_AUTH_DIALOG")
        intent.putExtra("REQUEST_ID", id)
        intent.putExtra("AUTH_DATE", date)
        // AUTH_BROWSER is added only when the payload has a browser, so receivers must allow it to
        // be missing.
        if (NotificationManagerImpl.getBrowserFromPayload(message) != null) {
            intent.putExtra("AUTH_BROWSER", NotificationManagerImpl.getBrowserFromPayload(message))
        }
        // Returns LocalBroadcastManager's Boolean, true when a receiver was registered for this
        // action.
        return LocalBroadcastManager.getInstance(impl.app).sendBroadcast(intent)
    }
}
