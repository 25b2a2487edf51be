/*
 * Shows the unavailable-address sheet through RequiredAddressApiImpl on the app's navigation host
 * and checks its title and button texts. It then taps the button through its ButtonBackgroundView
 * child and reads the handed-back value from the app's exchanger. The find helper walks nested
 * fragment managers, so the check does not depend on where the sheet is attached, and it also
 * confirms that the sheet is gone afterwards.
 */
package ru.melvilor.dmbonus.requiredaddress

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.requiredaddress.common.nav.RequiredAddressApiImpl
import ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressBottomSheet
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R

/**
 * The unavailable-address sheet, opened through the app's required-address navigator, says the address is
 * unavailable; its button hands the choice back (REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS) and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class UnavailableAddressTest {

    @Test
    fun unavailableAddressSheetAsksForAnotherAddress() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        RequiredAddressApiImpl(component.navigationHostProvider.get()).showUnavailableAddress()
        StartApp.settle()

        val sheet = find(activity.supportFragmentManager)
        assertTrue("the sheet is shown", sheet != null)
        // A bottom sheet's views live in its dialog's window; the fallback reads the fragment's
        // own view when there is no dialog.
        val root = sheet!!.dialog?.window?.decorView ?: sheet.requireView()
        val texts = StartApp.texts(root)
        // Here "in texts" requires a text exactly equal to each string, unlike the substring
        // checks in the other tests.
        assertTrue(texts.toString(), "Адрес недоступен" in texts && "Выбрать другой адрес" in texts)

        // The touches go to the ButtonBackgroundView child of the button found by id; first throws
        // if the button has no such child.
        val background = root.findViewById<ViewGroup>(R.id.unavailable_address_button).children.first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()

        // The value is read from the exchanger under the sheet's key, and the button must have
        // handed back true.
        assertEquals(true, component.exchangerProvider.get().consumeValue<Boolean>("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS"))
        assertTrue(find(activity.supportFragmentManager) == null)
    }

    /**
     * Depth-first search: an added UnavailableAddressBottomSheet is returned, otherwise the
     * fragment's child fragments are searched. It returns null when none is found.
     */
    private fun find(manager: FragmentManager): UnavailableAddressBottomSheet? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? UnavailableAddressBottomSheet)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }
}
