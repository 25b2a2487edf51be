package ru.melvilor.dmbonus.authorization

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.services.app.ComponentApplication
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * Sign-in by phone as a user takes it: the profile tab's sign-in button, the phone variant of the
 * entry point, the terms sheet, the phone, then the code the backend stand-in sent by SMS.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class LoginTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
    private val backend = (activity.application as HostApp).backend

    @Test
    fun rightCodeSignsInAndTheProfileShowsTheUser() {
        enterCode { sent -> sent }

        assertEquals(1, backend.state.sessions.size)
        // The rows that load after the header (promocoins) keep the list anchored below it: back to the top first.
        views(topView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(0) }
        StartApp.settle(500)
        assertTrue(StartApp.texts(topView()).toString(), "Анна Иванова" in StartApp.texts(topView()))
    }

    @Test
    fun signOutAsTheSettingsDoClearsTheUser() {
        enterCode { sent -> sent }
        val component = (activity.application as ComponentApplication).generatedComponent() as AppComponentImpl
        val authState = component.authStateRepositoryProvider.get()
        assertTrue(authState.isAuthorized())
        runBlocking { component.logoutUseCase().logout(UserAuthFlags(authorized = true, bonusEnabled = false)) }

        assertTrue(backend.state.sessions.isEmpty())
        assertFalse(authState.isAuthorized())
    }

    @Test
    fun wrongCodeIsRefusedWithItsMessage() {
        enterCode { sent -> ((sent.toInt() + 1) % 10000).toString().padStart(4, '0') }

        assertTrue(backend.state.sessions.isEmpty())
        assertTrue(StartApp.texts(topView()).toString(), activity.getString(R.string.bonus_code_error) in StartApp.texts(topView()))
    }

    /** From the start to the code screen, then the code typed in, made from the code that was sent. */
    private fun enterCode(code: (sent: String) -> String) {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(code(backend.state.auth.sentCodes.getValue(PHONE)))
        StartApp.settle(2000)
    }

    /** The view of the screen or sheet on top of the navigation host. */
    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    /** A tap (down, up) on the button that shows [text]: the button reacts to touches, not clicks. */
    private fun tapButton(@StringRes text: Int) {
        val button = views(topView()).filterIsInstance<ButtonItemView>().first { activity.getString(text) in StartApp.texts(it) }
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private companion object {
        const val PHONE = "79990000001"
    }
}
