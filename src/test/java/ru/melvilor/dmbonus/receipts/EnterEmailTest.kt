/*
 * Opens the receipts e-mail sheet directly through ReceiptsNavigatorImpl, after signIn, instead of
 * reaching it from a screen. The test types an address into the sheet's first visible EditText and
 * taps the continue button found by its string resource. The result is read from the backend's
 * stored user u-1, not from the UI, after waiting until that field holds the new value.
 */
package ru.melvilor.dmbonus.receipts

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.receipts.nav.ReceiptsNavigatorImpl
import ru.melvilor.dmbonus.receipts.presentation.enteremail.EnterEmailBottomSheetFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** A signed-in user opens the e-mail request for receipts (ReceiptsNavigator.openEnterEmail), enters an e-mail and goes on; the stand-in then holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class EnterEmailTest {

    /**
     * The activity is built while the test instance is constructed, and JUnit makes a fresh
     * instance for each test method, so each test gets its own activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun enteredEmailIsSaved() {
        signIn(activity)
        val app = activity.application as HostApp
        val c = app.generatedComponent() as AppComponentImpl
        // The navigator is built by hand around the component's navigation host;
        // "testReceiptsPage" is openEnterEmail's only argument.
        ReceiptsNavigatorImpl(c.navigationHostProvider.get()).openEnterEmail("testReceiptsPage")
        StartApp.settle(3000)

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<EnterEmailBottomSheetFragment>().single()
        // The sheet's views live in its dialog's window, not in the activity's, so the search
        // starts from the dialog's decorView.
        val root = sheet.requireDialog().window!!.decorView
        // Only a shown EditText is used, so hidden fields in the layout are skipped.
        views(root).filterIsInstance<EditText>().first { it.isShown }.setText("new@example.org")
        tap(views(root).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.electronic_check_email_continue_button) in StartApp.texts(it) })
        StartApp.settle(3000)
        // settleUntil waits for the backend to hold the new e-mail. user("u-1")!! fails if the
        // backend does not know the signed-in user.
        StartApp.settleUntil { app.backend.state.user("u-1")!!.getAsJsonObject("user")["email"].asString == "new@example.org" }

        assertEquals("new@example.org", app.backend.state.user("u-1")!!.getAsJsonObject("user")["email"].asString)
    }

    /**
     * This is the same synthetic tap as in the other button tests, followed by a settle of 2000
     * before the caller goes on.
     */
    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }
}
