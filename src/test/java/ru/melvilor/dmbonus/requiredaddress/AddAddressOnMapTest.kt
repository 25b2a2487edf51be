package ru.melvilor.dmbonus.requiredaddress

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressBottomSheet
import ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItemView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * The receiving methods' add button opens the map picker with its store and courier halves; on the courier
 * half the user finds an address, picks it and saves it. The delivery selection sheet's add button calls the
 * same RequiredAddressNavigator.showUnavailableAddress, so this test covers it too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class AddAddressOnMapTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val app get() = activity.application as HostApp

    @Test
    fun addButtonOpensTheMapPickerAndSavesACourierAddress() {
        val (picker, input) = pickCourierAddress("Арбат 10", "ул. Арбат, 10")
        val texts = StartApp.texts(picker.requireView())
        assertTrue(texts.toString(), "Курьером" in texts && "В магазин" in texts)
        // onStart zeroes the courier sheet's shadows; the runnables it posts for after the map's fade-in restore them.
        val sheet = picker.courierController!!
        assertEquals(DimensionUtils.dpToPx(12.dp).toFloat(), sheet.scrollView.elevation)
        assertEquals(DimensionUtils.dpToPx(4.dp).toFloat(), sheet.userLocationIcon.elevation)
        assertEquals("ул. Арбат, 10, Москва", input.text.toString())
        val root = picker.requireView()
        val target = root.findViewById<DmMapView>(R.id.select_delivery_map).cameraPosition.target
        assertEquals(55.7494, target.latitude, 1e-3)
        assertEquals(37.5917, target.longitude, 1e-3)
        repeat(2) {
            tap(root.findViewById(R.id.select_delivery_address_continue))
            StartApp.settle(3000)
        }
        StartApp.settleUntil { find(activity.supportFragmentManager) == null && app.backend.state.userAddresses.values.any { it["street"]?.asString == "ул. Арбат" } }

        val saved = app.backend.state.userAddresses.values.filter { it["userId"].asString == "u-1" }
            .map { it["street"]?.asString to it["house"]?.asString }
        assertTrue(saved.toString(), ("ул. Арбат" to "10") in saved)
        assertTrue("the picker closed", find(activity.supportFragmentManager) == null)
    }

    /** An apartment with an uppercase Cyrillic letter ("12А") is a valid one: the address is saved with it and the picker closes. */
    @Test
    fun apartmentWithAnUppercaseCyrillicLetterIsSaved() {
        val (picker, _) = pickCourierAddress("Арбат 10", "ул. Арбат, 10")
        val root = picker.requireView()
        tap(root.findViewById(R.id.select_delivery_address_continue))
        StartApp.settle(3000)
        val apartment = views(root).filterIsInstance<CourierAddressAdditionalItemView>().first { it.isShown }.firstField.input
        apartment.requestFocus()
        "12\u0410".forEach { apartment.append(it.toString()) }
        StartApp.settle(1000)
        tap(root.findViewById(R.id.select_delivery_address_continue))
        StartApp.settleUntil { find(activity.supportFragmentManager) == null && app.backend.state.userAddresses.values.any { it["street"]?.asString == "ул. Арбат" } }

        val saved = app.backend.state.userAddresses.values.filter { it["userId"].asString == "u-1" && it["street"]?.asString == "ул. Арбат" }
        assertEquals(listOf("12\u0410"), saved.map { it["apartment"]?.asString })
        assertTrue("the picker closed", find(activity.supportFragmentManager) == null)
    }

    /** An address no shop is near (the stand-in delivers within 30 km of one) opens the unavailable-address sheet and is not saved. */
    @Test
    fun addressOutsideDeliveryShowsTheUnavailableSheet() {
        val (picker, _) = pickCourierAddress("Панфиловский 10", "Панфиловский пр-кт, 10")
        repeat(2) {
            tap(picker.requireView().findViewById(R.id.select_delivery_address_continue))
            StartApp.settle(3000)
        }
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).any { it.isResumed && it is UnavailableAddressBottomSheet } }

        val shown = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed }
        assertTrue(shown.toString(), shown.any { it is UnavailableAddressBottomSheet })
        assertTrue(app.backend.state.userAddresses.values.none { it["street"]?.asString == "Панфиловский пр-кт" })
    }

    /**
     * Signed in, the receiving methods' add button opens the map picker; its courier half's search finds [query],
     * and the suggestion that shows [suggested] is picked. Answers the picker and its search field.
     */
    private fun pickCourierAddress(query: String, suggested: String): Pair<SelectDeliveryFragment, EditText> {
        signIn(activity)
        val component = app.generatedComponent() as AppComponentImpl
        RequiredAddressNavigator(component.navigationHostProvider.get()).showDeliveryMethods()
        StartApp.settle(2000)
        tapButton(activity, R.string.add_delivery_method)
        StartApp.settle(3000)
        val picker = find(activity.supportFragmentManager)
        assertTrue("the map picker is shown", picker != null)

        // The courier half: its segment, the address search, a suggestion; then "continue" (the extra
        // fields) and "save".
        val root = picker!!.requireView()
        touch(root.findViewById(R.id.select_delivery_mode_switcher), 0.75f)
        StartApp.settle(2000)
        val input = views(root.findViewById(R.id.select_delivery_address_courier_search)).filterIsInstance<EditText>().first { it.isShown }
        input.requestFocus()
        query.forEach { input.append(it.toString()) }
        StartApp.settle(3000)
        views(root.findViewById(R.id.select_delivery_address_courier_list)).first { it.isShown && it.isClickable && suggested in StartApp.texts(it) }.performClick()
        StartApp.settle(3000)
        return picker to input
    }

    /** A finger's tap at [x] (a fraction of the width) across the middle of [view]. */
    private fun touch(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        val at = view.width * x to view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.first, at.second, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, at.first, at.second, 0))
    }

    private fun tap(button: ViewGroup) {
        val background = button.children.first { it is ButtonBackgroundView }
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun find(manager: FragmentManager): SelectDeliveryFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? SelectDeliveryFragment)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }
}
