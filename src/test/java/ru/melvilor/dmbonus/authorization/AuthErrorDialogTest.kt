package ru.melvilor.dmbonus.authorization

import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.authorization.presentation.base.dialog.AuthErrorDialog
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The user signs out on all devices from the site: the app's next call is refused with the sign-out header, and the app signs out and says so. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class AuthErrorDialogTest {

    @Test
    fun signOutOnAllDevicesShowsTheAuthErrorDialog() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // Both session ids map to the same user, so a global sign-out made with one session also
        // ends the other.
        app.backend.state.sessions["s-app"] = "u-1"
        app.backend.state.sessions["s-site"] = "u-1"
        // With path "/", the app's session cookie is sent to every path on the backend's URL.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-app").apply { path = "/"; version = 0 })
        // This is set before the activity is built so that the app starts out signed in.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        val activity = controller.get()
        StartApp.settle(1000)

        // The DELETE is made with the site's session and ?global, so the app's own session is
        // ended from outside the app.
        OkHttpClient().newCall(Request.Builder().url("${app.backend.url}/v2/users/auth?global").header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-site").delete().build()).execute().close()
        // Opening the profile tab triggers the app's next backend call, which the backend should
        // now refuse.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        // Waits at most 40 rounds of 500 ms and stops as soon as the dialog is among the shown
        // fragments.
        repeat(40) { if (fragments(activity.supportFragmentManager.fragments).none { it is AuthErrorDialog }) StartApp.settle(500) }

        val shown = fragments(activity.supportFragmentManager.fragments)
        // On failure, the message lists the fragments that were shown.
        assertTrue(shown.toString(), shown.any { it is AuthErrorDialog })
        assertFalse(component.authSessionStorageProvider.get().isLoggedIn())
    }
}
