/*
 * Walks a signed-in user through adding an address built from suggestions, then checks what the
 * backend state holds. The activity is built and set up in the fields, once per test instance. The
 * test signs in, scrolls the profile's list to the addresses row and opens it, then alternates
 * between typing into a field with type and clicking an entry found by suggestion, settling after
 * each step so that the next views exist. At the end it picks the new address out of the backend's
 * userAddresses by user and by an id other than addr-1.
 */
package ru.melvilor.dmbonus.cabinet

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressItemView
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
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.delivery_addresses)
        // The recycler lays out only some items at a time, so each position is scrolled to in
        // turn; firstNotNullOf stops at the first position whose views show the title and throws
        // if no position does.
        val row = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }
        row.performClick()
        StartApp.settle(2000)
        tapButton(activity, R.string.cabinet_add_address_button_title)

        type(R.id.cabinet_edit_address_city, "Каз")
        // The city entry is matched by its full text, with the region, and clicked at once.
        views(topView(activity)).filterIsInstance<DeliveryCityItemView>().first { "Казань, Республика Татарстан" in StartApp.texts(it) }.performClick()
        StartApp.settle(1000)
        type(R.id.cabinet_edit_address_address, "Баум")
        // suggestion compares the item's first text exactly, so "ул. Баумана, " picks the street
        // entry and not a house entry such as "ул. Баумана, 9". Picking the street brings up its
        // houses, which is why the test settles before the next line.
        suggestion("ул. Баумана, ").performClick()
        StartApp.settle(2000)
        suggestion("ул. Баумана, 9").performClick()
        StartApp.settle(2000)
        tapButton(activity, R.string.cabinet_edit_address_save)

        // single throws unless the user has exactly one address besides addr-1, so this also
        // checks that exactly one address was added.
        val saved = (activity.application as HostApp).backend.state.userAddresses.values.single { it["userId"].asString == "u-1" && it["id"].asString != "addr-1" }
        assertEquals(listOf("Казань", "1600000100000", "ул. Баумана", "9"), listOf("city", "cityId", "street", "house").map { saved[it].asString })
    }

    private fun type(field: Int, text: String) {
        // Takes the first EditText under the view with the given id and then settles, so that the
        // suggestions for the text can arrive before the next lookup.
        views(topView(activity).findViewById(field)).filterIsInstance<EditText>().first().setText(text)
        StartApp.settle(2000)
    }

    private fun suggestion(text: String): View =
        views(topView(activity)).filterIsInstance<CourierAddressItemView>().first { StartApp.texts(it).firstOrNull() == text }
}
