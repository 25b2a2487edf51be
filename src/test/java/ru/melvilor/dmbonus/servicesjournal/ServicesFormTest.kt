/*
 * Starts MainActivity from a link to product 12 under ServicesHostApp and taps the product's
 * button, found by its label, to open ServicesFormBottomSheet. It then checks what reached the
 * backend's state. One test types a comment, sends, and reads the single sent form's JSON; the
 * other sends with nothing typed and checks that nothing was sent and the sheet stays. tap finds
 * the first ButtonItemView whose texts include a label, touches its first child, and settles 2000
 * ms.
 */
package ru.melvilor.dmbonus.servicesjournal

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormBottomSheet
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import stubs.backend.services

/** The product's button opens its form; the form is sent with what the user typed, and the sheet closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServicesHostApp::class)
class ServicesFormTest {

    /**
     * Each test gets its own activity opened on product 12, the id checked in the sent form.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/12")).setup().get()

    @Test
    fun productFormIsSentWithTheValuesTyped() {
        StartApp.settle()
        tap(activity.window.decorView, "Записаться")
        // single fails if the tap opened no form sheet or more than one.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ServicesFormBottomSheet>().single()
        assertTrue(StartApp.texts(sheet.requireView()).toString(), "Запись к грумеру" in StartApp.texts(sheet.requireView()))

        // Only the first EditText is filled; the sent form carries it under the comment field.
        views(sheet.requireView()).filterIsInstance<EditText>().first().setText("Покороче")
        tap(sheet.requireView(), "Отправить")

        // single fails unless exactly one form reached the backend.
        val sent = (activity.application as HostApp).backend.state.services.sentForms.single()
        assertEquals(12L, sent["productId"].asLong)
        assertEquals("Покороче", sent["fields"].asJsonObject["comment"].asString)
        // Passes once no ServicesFormBottomSheet is still added; a removed instance may stay
        // listed.
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is ServicesFormBottomSheet && it.isAdded })
    }

    @Test
    fun formWithARequiredFieldEmptyIsNotSent() {
        StartApp.settle()
        tap(activity.window.decorView, "Записаться")
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ServicesFormBottomSheet>().single()
        tap(sheet.requireView(), "Отправить")

        // Nothing was typed, so sending must leave the backend's sent forms empty.
        assertTrue((activity.application as HostApp).backend.state.services.sentForms.isEmpty())
        assertTrue(sheet.isAdded)
    }

    private fun tap(root: View, text: String) {
        // The touch goes to the first child of the first button whose texts include the label.
        val background = views(root).filterIsInstance<ButtonItemView>().first { text in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }
}
