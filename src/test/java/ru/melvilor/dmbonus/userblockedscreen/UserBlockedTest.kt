package ru.melvilor.dmbonus.userblockedscreen

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import java.net.HttpCookie
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedFragment
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.ReportErrorFragment
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The host with the blocked user screen on among the debug menu's local flag values, as a tester sets it. */
class UserBlockedHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.UserBlockedScreen.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * A signed-in user whom the store blocked (its calls answer 418): the app's start covers it with the blocked user
 * screen; its report-an-error dialog sends the user's e-mail and phone to the store (POST unban).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserBlockedHostApp::class)
class UserBlockedTest {

    private val app = RuntimeEnvironment.getApplication() as HostApp
    private val component = app.generatedComponent() as AppComponentImpl

    @Test
    fun blockedUsersStartShowsTheBlockedScreen() {
        val screen = startBlocked()

        val texts = StartApp.texts(screen).joinToString("\n")
        assertTrue(texts, activity.getString(R.string.user_blocked_header_warning_text) in texts)
        assertTrue(texts, activity.getString(R.string.captcha_challenge_button_text) in texts)
    }

    @Test
    fun reportErrorSendsTheUsersContactsToTheStore() {
        // The user asked to be unblocked almost 15 minutes ago: the screen offers to report an error once the wait is over
        // and the page is refreshed.
        val now = System.currentTimeMillis()
        component.preferencesProvider.get().preferences.edit()
            .putLong("blocked_user_last_request_time_key", now - TimeUnit.MINUTES.toMillis(15) + 8_000).putLong("blocked_user_last_day_reset_key", now).commit()
        val screen = startBlocked()
        StartApp.settle((now + 9_000 - System.currentTimeMillis()).coerceAtLeast(0))
        tap(screen, R.string.refresh)
        StartApp.settleUntil { activity.getString(R.string.report_error_button_text) in StartApp.texts(screen) }
        tap(screen, R.string.report_error_button_text)

        val dialog = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReportErrorFragment>().single().requireView()
        val fields = views(dialog).filterIsInstance<EditText>()
        fields[0].setText("anna@example.com")
        fields[1].setText("+7 999 000-00-01")
        StartApp.settle(500)
        tap(dialog, R.string.send)
        StartApp.settleUntil { app.backend.state.unbanRequests.isNotEmpty() }

        assertEquals("anna@example.com", app.backend.state.unbanRequests.single()["email"].asString)
    }

    private lateinit var activity: MainActivity

    /** The app started for the signed-in user u-1 whom the store blocked; the blocked screen's view. */
    private fun startBlocked(): View {
        app.backend.state.sessions["s-blocked"] = "u-1"
        app.backend.state.blockedUsers += "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-blocked").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<UserBlockedFragment>().single().isResumed }
        return fragments(activity.supportFragmentManager.fragments).filterIsInstance<UserBlockedFragment>().single().requireView()
    }

    /** A tap (down, up) on the button that shows [text]: the button reacts to touches, not clicks. */
    private fun tap(root: View, @StringRes text: Int) {
        val background = views(root).filterIsInstance<ButtonItemView>().first { activity.getString(text) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()
    }
}
