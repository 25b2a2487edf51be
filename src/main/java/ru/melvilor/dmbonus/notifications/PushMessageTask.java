/*
 * Runs one push message and picks how to present it. For a web-auth message, it reads the request
 * id and auth date from the JSON payload and hands both, with a WebAuthDialogBroadcaster, to
 * withNonNull2. For a message with an image URL, it launches a coroutine on the IO dispatcher that
 * loads the image. All other messages go straight to showNotification without an image.
 */
package ru.melvilor.dmbonus.notifications;

import kotlin.coroutines.CoroutineContext;


import org.json.JSONObject;

import ru.melvilor.dmbonus.model.notifiactions.NotificationType;
import ru.melvilor.dmbonus.model.push.PushMessage;
import ru.melvilor.dmbonus.utils.NullSafeInvokeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CompletableJob;

public final class PushMessageTask implements Runnable {

    public final PushNotificationBuilder pushHandler;

    public final PushMessage message;

    public PushMessageTask(PushNotificationBuilder pushHandler, PushMessage message) {
        this.pushHandler = pushHandler;
        this.message = message;
    }

    @Override
    public final void run() {
        // Web auth needs both the app's navigator active and the WEB_AUTH type. Otherwise the message
        // takes the image path or the plain path.
        if (pushHandler.getNavApplication().isActive() && message.getNotificationType() == NotificationType.WEB_AUTH) {
            String authRequestId = null;
            String payload = message.getPayload();
            // A null or empty payload leaves the id null. A malformed payload or a missing key is
            // swallowed the same way. For example, {"id":"a"} yields id a and a null auth date.
            if (payload != null && payload.length() != 0) {
                try {
                    authRequestId = new JSONObject(payload).getString("id");
                } catch (Exception ignored) {
                }
            }
            String authDate = null;
            // The payload is parsed a second time for auth_date, so each of the two values can be
            // null independently of the other.
            String payload2 = message.getPayload();
            if (payload2 != null && payload2.length() != 0) {
                try {
                    authDate = new JSONObject(payload2).getString("auth_date");
                } catch (Exception ignored) {
                }
            }
            // Both values are passed as they are, so either may be null here.
            NullSafeInvokeKt.withNonNull2(authRequestId, authDate, new WebAuthDialogBroadcaster(pushHandler, message));
        } else if (message.getImageUrl().length() > 0) {
            // Loads the image in the background before the notification is shown.
            CompletableJob job = JobKt.Job(null);
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            // The scope is built from a fresh Job and the IO dispatcher and is not stored, so
            // nothing in this class can cancel the load later.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus(job, Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebAuthImageLoadCoroutine(pushHandler, message));
        } else {
            // Null stands for no image, for messages whose image URL is empty.
            pushHandler.showNotification(message, null);
        }
    }

}
