package ru.melvilor.dmbonus.cabinet

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * A signed-in user adds an address from the profile's addresses list: types a city and picks it from
 * the suggestions, types a street, picks it and then its house, and saves: the store holds the address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class AddressSuggestTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun addressBuiltFromSuggestionsIsSavedInTheStore() {
        signIn()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.delivery_addresses)
        val row = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }
        row.performClick()
        StartApp.settle(2000)
        tapButton(R.string.cabinet_add_address_button_title)

        type(R.id.cabinet_edit_address_city, "Каз")
        views(topView()).filterIsInstance<DeliveryCityItemView>().first { "Казань, Республика Татарстан" in StartApp.texts(it) }.performClick()
        StartApp.settle(1000)
        type(R.id.cabinet_edit_address_address, "Баум")
        suggestion("ул. Баумана, ").performClick()
        StartApp.settle(2000)
        suggestion("ул. Баумана, 9").performClick()
        StartApp.settle(2000)
        tapButton(R.string.cabinet_edit_address_save)

        val saved = (activity.application as HostApp).backend.state.userAddresses.values.single { it["userId"].asString == "u-1" && it["id"].asString != "addr-1" }
        assertEquals(listOf("Казань", "1600000100000", "ул. Баумана", "9"), listOf("city", "cityId", "street", "house").map { saved[it].asString })
    }

    private fun type(field: Int, text: String) {
        views(topView().findViewById(field)).filterIsInstance<EditText>().first().setText(text)
        StartApp.settle(2000)
    }

    private fun suggestion(text: String): View =
        views(topView()).filterIsInstance<CourierAddressItemView>().first { StartApp.texts(it).firstOrNull() == text }

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        StartApp.settleUntil { "79990000001" in (activity.application as HostApp).backend.state.auth.sentCodes }
        val sent = (activity.application as HostApp).backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
        StartApp.settleUntil { StartApp.signedIn() }
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    private fun tapButton(@StringRes text: Int) {
        val background = views(topView()).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(text) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
