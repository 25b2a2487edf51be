package ru.melvilor.dmbonus.catalog

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** The catalog tab lists the stand-in's root categories, not their subcategories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class RootCatalogTest {

    @Test
    fun catalogTabListsTheRootCategories() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_catalog
        StartApp.settle()

        val texts = StartApp.texts(activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView())
        assertTrue(texts.toString(), "Игрушки" in texts && "Зоотовары" in texts)
        assertFalse(texts.toString(), "Корм для собак" in texts)
    }
}
