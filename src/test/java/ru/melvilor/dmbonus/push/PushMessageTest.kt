/*
 * Runs the app's two push services directly under Robolectric. Each test first sets up
 * MainActivity through StartApp.intent(null), then builds and creates a messaging service and
 * hands it a RemoteMessage whose data holds title, message and uniqueKey. After waiting with
 * StartApp.settle, the first two tests look in the shadowed NotificationManager for a notification
 * with the sent title. The third test brings the app online, settles again and reads the latest
 * rows from the notifications DAO through the app's generated component.
 */
package ru.melvilor.dmbonus.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp

/** A push from the store arrives through the manifest's Firebase (or HMS) messaging service and shows as a notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PushMessageTest {

    @Test
    fun pushMessageIsShownAsNotification() {
        // MainActivity is set up before the service is built, in every test of this class.
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        // create() runs the service's onCreate and get() returns the instance, so
        // onMessageReceived is called on it directly rather than through a real Firebase delivery.
        val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()

        // The push carries only these three data keys; no notification payload is built for it.
        val data = Bundle().apply {
            putString("title", "Скидки недели")
            putString("message", "Корм со скидкой 20%")
            putString("uniqueKey", "push-1")
        }
        service.onMessageReceived(RemoteMessage(data))
        StartApp.settle(1000)

        // Robolectric's shadow of the NotificationManager keeps every notification that was
        // posted. The check matches on EXTRA_TITLE with any{}, not on a count or an id, so other
        // notifications posted in the same run do not break it.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .allNotifications
        assertTrue(notifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Скидки недели" })
    }

    /** On HMS the push comes through the manifest's Huawei service; a blank notification block is shown from the data. */
    @Test
    fun huaweiPushWithABlankNotificationIsShownFromItsData() {
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        val service = Robolectric.buildService(HuaweiMessagingServiceImpl::class.java).create().get()

        val data = mapOf("title" to "Новинки", "message" to "Лежанки для кошек", "uniqueKey" to "push-2")
        // The Notification block has an empty title and body and a null third argument, so the
        // title asserted below can only come from the data map.
        service.onMessageReceived(com.huawei.hms.push.RemoteMessage(data, com.huawei.hms.push.RemoteMessage.Notification("", "", null)))
        StartApp.settle(1000)

        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .allNotifications
        assertTrue(notifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Новинки" })
    }

    /** Online, the push's worker keeps the push for the notifications list. */
    @Test
    fun pushIsKeptForTheNotificationsList() {
        // The cast works because @Config makes HostApp the application class.
        val app = RuntimeEnvironment.getApplication() as HostApp
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Новинки")
            putString("message", "Лежанки для кошек")
            putString("uniqueKey", "push-2")
        }))
        StartApp.settle(1000)
        // The DAO is read only after both the first settle and going online plus a second settle;
        // the assertion depends on that order.
        StartApp.goOnline()
        StartApp.settle()

        // selectLatest is a suspend call, hence runBlocking. Asking for up to 10 rows and
        // expecting exactly one title also fails if the single push was stored twice.
        val kept = runBlocking { (app.generatedComponent() as AppComponentImpl).databaseProvider.get().getNotificationsDao().selectLatest(10) }
        assertEquals(listOf("Новинки"), kept.map { it.title })
    }
}
