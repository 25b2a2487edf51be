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

/** The start as a device runs it: the application, then MainActivity from its launcher intent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MainActivityTest {

    @Test
    fun bottomNavigationSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.top_nav_graph_main, tabs.selectedItemId)

        tabs.selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settle(500)

        assertEquals(R.id.top_nav_graph_catalog, tabs.selectedItemId)
        assertEquals(R.id.top_nav_graph_catalog, activity.navController?.graph?.id)
    }
}
