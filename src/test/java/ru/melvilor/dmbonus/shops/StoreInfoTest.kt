/*
 * Opens shop 102 from its link on a running MainActivity, checks the address on its page, then
 * taps the small map and checks that the big map opens on the same shop. The big map's arguments
 * carry the shop as a PlaceMarkData under the key "PLACE_MARK_KEY", and its id must match the one
 * in the link.
 */
package ru.melvilor.dmbonus.shops

import android.view.View
import androidx.core.os.BundleCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData
import ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoFragment
import ru.melvilor.dmbonus.shops.presentation.storemap.StoreMapFragment
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments

/** A shop's link /shops/item/id/{id} opens that shop's page with its address from the stand-in; its small map opens the shop on the big map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class StoreInfoTest {

    @Test
    fun shopLinkShowsTheShopsAddressAndItsSmallMapOpensTheBigOne() {
        // A launcher start comes first; the shop's link follows as a new intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle(1000)
        controller.newIntent(StartApp.intent("https://petstore.example/shops/item/id/102/"))
        StartApp.settle()

        // Fails unless exactly one StoreInfoFragment is resumed.
        val page = fragments(controller.get().supportFragmentManager.fragments).filterIsInstance<StoreInfoFragment>().single { it.isResumed }
        val texts = StartApp.texts(page.requireView())
        // Matches part of a text, so the address can appear inside a longer line.
        assertTrue(texts.toString(), texts.any { "Арбат, 10" in it })

        // The card's small map opens the shop's place on the big map.
        page.requireView().findViewById<View>(R.id.shop_info_map_touch_interceptor).performClick()
        StartApp.settle()
        // The screen on top of the first fragment's child stack must be the map that just opened.
        val map = controller.get().supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        // Checks both the type and that the map is resumed; printing the fragment shows what is on
        // top instead when the check fails.
        assertTrue(map.toString(), map is StoreMapFragment && map.isResumed)
        // getParcelable returns null when the key is missing, so the comparison then fails against
        // "102".
        assertEquals("102", BundleCompat.getParcelable(map.requireArguments(), "PLACE_MARK_KEY", PlaceMarkData::class.java)?.id)
    }
}
