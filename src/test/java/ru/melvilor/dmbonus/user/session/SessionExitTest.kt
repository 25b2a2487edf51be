/*
 * Tests the user sessions feature under UserSessionsHostApp, which turns on local config values
 * and the sessions flag before the app starts. Each test first registers a session for user u-1 at
 * the StoreBackend, puts the matching session cookie into the app's cookie store and marks the app
 * logged in. Only then does it start MainActivity, so the app comes up signed in. One test goes
 * from the profile through personal settings and the logout row to the exit sheet, and checks that
 * the backend drops the session. The other opens the sessions list through the navigator and then
 * one session's details.
 */
package ru.melvilor.dmbonus.user.session

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.user.session.nav.UserSessionNavigatorImpl
import ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailFragment
import ru.melvilor.dmbonus.user.session.presentation.exit.SessionExitFragment
import ru.melvilor.dmbonus.user.session.presentation.main.UserSessionListFragment
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** The host with the user sessions section on among the debug menu's local flag values, as a tester sets it. */
class UserSessionsHostApp : HostApp() {
    /**
     * commit() writes the values synchronously before super.onCreate runs, so they are in place
     * when the base HostApp starts.
     */
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.UserSessionsFeature.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * With the sessions section on, the settings' logout row opens the exit sheet; its exit ends the session at the
 * stand-in and the profile shows the sign-in landing again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserSessionsHostApp::class)
class SessionExitTest {

    @Test
    fun logoutRowOpensTheExitSheetAndExitSignsOut() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // The backend's sessions map goes from session id to user id; the id must equal the cookie
        // value set next.
        app.backend.state.sessions["s-exit"] = "u-1"
        // The cookie is stored under the backend's URL with path "/", so it goes with requests to
        // any path there; version 0 is the plain Netscape cookie form.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-exit").apply { path = "/"; version = 0 })
        // Marks the app as logged in, with no sign-in flow.
        component.authSessionStorageProvider.get().setLoggedIn(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        // Selecting the bottom navigation item switches to the profile tab, as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        // Scrolls to the top so the user's row is bound before it is searched; firstOrNull plus
        // assertTrue prints the list's texts on a miss.
        recycler.scrollToPosition(0)
        StartApp.settle(100)
        val user = views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { "Анна Иванова" in StartApp.texts(it) }
        assertTrue(StartApp.texts(recycler).toString(), user != null)
        user!!.performClick()
        StartApp.settle()
        // Moves the personal settings pager to its second page; the 2000 ms settle lets that page
        // load.
        activity.findViewById<ViewPager2>(R.id.personal_settings_view_pager).currentItem = 1
        StartApp.settle(2000)

        val logout = activity.getString(R.string.cabinet_personal_data_logout_tv)
        // The settings fragment is found by its recycler, not by its class.
        val settings = fragments(activity.supportFragmentManager.fragments).first { it.view?.findViewById<View>(R.id.settings_new_recycler) != null }
        val list = settings.requireView().findViewById<RecyclerView>(R.id.settings_new_recycler)
        // The logout row is searched for after the list is scrolled to its last item.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartApp.settle(500)
        val row = views(list).filterIsInstance<DmTextItemView>().firstOrNull { logout in StartApp.texts(it) }
        assertTrue(StartApp.texts(list).toString(), row != null)
        // The click goes to the first view inside the row that has a click listener.
        views(row!!).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        // The nav controller's current destination must be the exit sheet's global destination.
        assertEquals(R.id.global_user_session_exit, activity.navController?.currentDestination?.id)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SessionExitFragment>().single().requireView()
        val texts = StartApp.texts(sheet)
        assertTrue(texts.toString(), activity.getString(R.string.user_session_exit_current_title) in texts)
        // The button's first child is its background, which takes the touch; the UP comes 10 ms
        // after the DOWN.
        val exit = views(sheet).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.user_session_exit_action) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        exit.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        exit.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()

        // The stand-in no longer knows the session, and the profile offers to sign in.
        assertFalse(app.backend.state.sessions.containsKey("s-exit"))
        // Back closes the sheet so the profile list is shown again and its login row can be read.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        val profile = StartApp.texts(activity.findViewById<View>(R.id.cabinet_main_recycler))
        assertTrue(profile.toString(), activity.getString(R.string.cabinet_main_login) in profile)
    }

    /** The sessions list's row of the current session opens its details: how and when it signed in, and its exit. */
    @Test
    fun sessionRowOpensTheSessionsDetails() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-detail"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-detail").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        // The navigator opens the sessions list directly, without going through the profile.
        UserSessionNavigatorImpl(component.navigationHostProvider.get()).openUserSessions()
        StartApp.settle()

        val list = fragments(activity.supportFragmentManager.fragments).single { it is UserSessionListFragment }.requireView()
        // The row titled "Сеанс 1" is the one session registered above.
        views(list).filterIsInstance<CategoryItemView>().first { "Сеанс 1" in StartApp.texts(it) }.performClick()
        StartApp.settle()

        // isResumed keeps only the details fragment on screen, and single() requires exactly one.
        val detail = fragments(activity.supportFragmentManager.fragments).single { it is SessionDetailFragment && it.isResumed }.requireView()
        val texts = StartApp.texts(detail).joinToString("\n")
        // The texts are joined into one string, so the sign-in method and the exit action can each
        // match anywhere in it.
        assertTrue(texts, "Код по SMS" in texts && activity.getString(R.string.user_session_detail_exit_action) in texts)
    }
}
