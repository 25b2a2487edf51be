/*
 * Renames a saved address through the profile and checks the backend state. After signIn, the test
 * scrolls the profile's list to the addresses row, waits for the list item of the seed address
 * with the street "Тверская ул." and opens it. It takes the editor from the fragment stack, sets a
 * new name and saves with the save button. Finally it reads addr-1 from the backend's
 * userAddresses.
 */
package ru.melvilor.dmbonus.cabinet

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.presentation.editaddress.EditUserAddressFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** A signed-in user opens an address from the profile's addresses list, renames it and saves: the store holds the new name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class EditAddressTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun addressEditedFromTheListIsSavedInTheStore() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.delivery_addresses)
        // Each position is scrolled into view in turn, because only laid-out rows can be searched;
        // this throws if no row shows the title.
        val row = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }
        row.performClick()
        // The list loads after the row is opened, so the test waits until an item shows the street
        // instead of settling for a fixed time.
        StartApp.settleUntil { views(topView(activity)).filterIsInstance<CabinetListItemView>().any { item -> StartApp.texts(item).any { "Тверская ул." in it } } }

        views(topView(activity)).filterIsInstance<CabinetListItemView>().first { item -> StartApp.texts(item).any { "Тверская ул." in it } }.performClick()
        StartApp.settle(2000)
        // The editor is taken as the last child fragment of the activity's first fragment; the
        // assert puts the real class name in the failure message.
        val editor = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(editor.javaClass.name, editor is EditUserAddressFragment)

        val name = editor.requireView().findViewById<View>(R.id.cabinet_edit_address_name)
        // Sets the text of the first EditText under the name field; the settle lets the change
        // register before save is tapped.
        views(name).filterIsInstance<EditText>().first().setText("Дача")
        StartApp.settle(500)
        tapButton(activity, R.string.cabinet_edit_address_save)

        // getValue throws if addr-1 no longer exists. The street check below shows that only the
        // name changed.
        val saved = (activity.application as HostApp).backend.state.userAddresses.getValue("addr-1")
        assertEquals("Дача", saved["name"].asString)
        assertEquals("Тверская ул.", saved["street"].asString)
    }
}
