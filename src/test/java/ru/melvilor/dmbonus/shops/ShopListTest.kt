/*
 * Starts MainActivity the way the launcher does, then sends it the shop list link and checks the
 * number of pins on the map.
 */
package ru.melvilor.dmbonus.shops

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp

/** The link /shops opens the shop list, whose map holds a pin for each shop of the user's region (Moscow: two). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ShopListTest {

    @Test
    fun shopsLinkShowsTheRegionsShops() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle(1000)
        // The link comes as a new intent after the first start, not as the launch intent.
        controller.newIntent(StartApp.intent("https://petstore.example/shops/"))
        StartApp.settle(3000)

        // Takes the last child fragment of the first fragment's child manager, which is the screen
        // on top; the cast throws if that screen is not the shop list.
        val list = controller.get().supportFragmentManager.fragments[0].childFragmentManager.fragments.last() as ShopListFragment
        // If mapState has no value yet, the safe calls give null and the comparison with 2 fails.
        assertEquals(2, list.storesMapViewModel.mapState.value?.placeMarks?.size)
    }
}
