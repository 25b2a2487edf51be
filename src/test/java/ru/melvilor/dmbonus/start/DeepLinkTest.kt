package ru.melvilor.dmbonus.start

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.zoo.R

/** A link opened on the device reaches MainActivity as a VIEW intent and opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class DeepLinkTest {

    @Test
    fun catalogLinkOpensCatalogTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/")).setup().get()
        StartApp.settle(1000)

        assertEquals(R.id.top_nav_graph_catalog, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }
}
