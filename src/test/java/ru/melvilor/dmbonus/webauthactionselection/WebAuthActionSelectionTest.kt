/*
 * Drives the web sign-in answer flow under Robolectric against the app's backend. Each test signs
 * user u-1 in with a session cookie plus the auth storage flag and has the backend open a pending
 * request for Firefox. In most tests MainActivity then starts, and its start shows
 * WebAuthActionSelectionFragment. Results are read from the request's status in backend state or
 * from the texts on screen. The push test instead feeds a RemoteMessage to
 * FirebaseMessagingServiceImpl and fires the action intent of the notification that results.
 */
package ru.melvilor.dmbonus.webauthactionselection

import android.app.NotificationManager
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.annotation.StringRes
import com.google.firebase.messaging.RemoteMessage
import java.net.HttpCookie
import java.net.URI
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
import ru.melvilor.dmbonus.push.FirebaseMessagingServiceImpl
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth
import stubs.backend.requestWebAuth

/**
 * A signed-in user whose login on the web site waits for an answer: the app's start opens the sheet that names the
 * browser; its buttons confirm or decline the request at the stand-in, as the push notification's accept button does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class WebAuthActionSelectionTest {

    /**
     * Both button tests share answer(): only the button's label and the status the backend should
     * record differ.
     */
    @Test
    fun confirmAnswersTheSitesRequest() = answer(R.string.web_auth_action_selection_ok, "confirmed")

    @Test
    fun cancelDeclinesTheSitesRequest() = answer(R.string.web_auth_action_selection_cancel, "declined")

    /** The request is gone when the user declines it (the stand-in answers 404): the app says so instead of nothing. */
    @Test
    fun cancelOfAGoneRequestShowsTheFailure() {
        val app = signedIn()
        app.backend.requestWebAuth("u-1", "Firefox")
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // single() requires exactly one sheet among the fragments.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WebAuthActionSelectionFragment>().single().requireView()
        // Emptied after the sheet is shown, so the sheet still holds the request's id while the
        // backend no longer has it.
        app.backend.state.auth.webRequests.clear()
        StartApp.tapButton(activity, R.string.web_auth_action_selection_cancel, sheet)
        val fail = activity.getString(R.string.web_auth_fail)
        StartApp.settleUntil { fail in StartApp.texts(activity.window.decorView) }

        val texts = StartApp.texts(activity.window.decorView)
        // The declined text must also be absent, so a failed call is not shown as a success.
        assertTrue(texts.toString(), fail in texts && activity.getString(R.string.web_auth_declined) !in texts)
    }

    /** The site's request also comes as a push; with the app in the background it shows as a notification, whose accept button confirms it. */
    @Test
    fun pushsAcceptButtonConfirmsTheSitesRequest() {
        val app = signedIn()
        val id = app.backend.requestWebAuth("u-1", "Firefox")
        val push = Bundle().apply {
            putString("uniqueKey", "push-web-auth")
            putString("title", "Вход на сайт")
            putString("message", "Firefox")
            putString("kind", "web_auth")
            // The payload carries the id the backend returned, so the notification's action
            // answers the same request that is checked at the end.
            putString("payload", """{"id":"$id","browser":"Firefox"}""")
        }
        // onMessageReceived is called directly on a service that Robolectric created, in place of
        // delivery by Firebase.
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get().onMessageReceived(RemoteMessage(push))
        StartApp.settle(1000)

        // Keeps the notifications that have action buttons; single() fails if none or several do.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single { it.actions != null }
        // The notification's accept action carries the family invitation's accept label, which is
        // how it is found here.
        notification.actions.single { it.title == app.getString(R.string.family_info_new_invitation_accept_button) }.actionIntent.send()
        StartApp.settle()
        StartApp.settleUntil { app.backend.state.auth.webRequests.single()["status"].asString == "confirmed" }
        assertEquals("confirmed", app.backend.state.auth.webRequests.single()["status"].asString)
    }

    /** Signed in as the seed's user u-1. */
    private fun signedIn(): HostApp {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-web"] = "u-1"
        // Path "/" and version 0 give a plain cookie that is sent on any path of the backend's
        // host, where session s-web maps to u-1.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-web").apply { path = "/"; version = 0 })
        // The cookie identifies the user to the backend; this flag sets the app's own signed-in
        // record.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        return app
    }

    private fun answer(@StringRes button: Int, status: String) {
        val app = signedIn()
        app.backend.requestWebAuth("u-1", "Firefox")

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WebAuthActionSelectionFragment>().single().requireView()
        val texts = StartApp.texts(sheet).joinToString("\n")
        assertTrue(texts, "Firefox" in texts)
        // Touches go to the button's first child: a down and an up ten milliseconds apart at (1,
        // 1).
        val background = views(sheet).filterIsInstance<ButtonItemView>().first { activity.getString(button) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()
        // Waits until the backend's request holds the status that the tapped button should
        // produce.
        StartApp.settleUntil { app.backend.state.auth.webRequests.single()["status"].asString == status }

        assertEquals(status, app.backend.state.auth.webRequests.single()["status"].asString)
    }
}
