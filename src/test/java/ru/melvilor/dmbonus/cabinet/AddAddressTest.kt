package ru.melvilor.dmbonus.cabinet

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.IdRes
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
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView
import ru.melvilor.dmbonus.cabinet.ui.deliverycityitem.DeliveryCityItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * A signed-in user adds an address from the profile's addresses list: the city and the house are found through the
 * address search, and the saved address carries the found house's coordinates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class AddAddressTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val backend get() = (activity.application as HostApp).backend

    @Test
    fun addressFoundBySearchIsAdded() {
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
        tap(topView().findViewById<ButtonItemView>(R.id.cabinet_addresses_button))

        type(R.id.cabinet_edit_address_city, "Моск")
        views(topView()).filterIsInstance<DeliveryCityItemView>().first { "Москва" in StartApp.texts(it).joinToString() }.performClick()
        StartApp.settle(1000)
        type(R.id.cabinet_edit_address_address, "Арбат 10")
        views(topView()).filterIsInstance<CourierAddressItemView>().first { "Арбат" in StartApp.texts(it).joinToString() }.performClick()
        StartApp.settle(2000)
        tap(views(topView()).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(R.string.cabinet_edit_address_save) in StartApp.texts(it) })

        val added = backend.state.userAddresses.values.single { it["id"].asString.startsWith("addr-new") }
        assertEquals("u-1", added["userId"].asString)
        assertEquals("ул. Арбат", added["street"].asString)
        assertEquals("10", added["house"].asString)
        assertEquals(55.7513, added["latitude"].asString.toDouble(), 1e-6)
    }

    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        val sent = backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    private fun type(@IdRes field: Int, text: String) {
        views(topView().findViewById(field)).filterIsInstance<EditText>().first().setText(text)
        StartApp.settle(2000)
    }

    private fun tapButton(@StringRes text: Int) =
        tap(views(topView()).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(text) in StartApp.texts(it) })

    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
