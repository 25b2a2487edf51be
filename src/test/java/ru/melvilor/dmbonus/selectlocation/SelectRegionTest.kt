/*
 * Opens the region bottom sheet through the navigator with a result key. The test checks that the
 * sheet's dialog lists two named regions, taps one, and checks that the exchanger holds a Region
 * under that key with the expected code. It also checks that no added sheet remains. find walks
 * fragment managers depth-first. rows walks the view tree and collects TopRegionItemViews without
 * descending into them.
 */
package ru.melvilor.dmbonus.selectlocation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.selectlocation.nav.NavSelectLocationNavigation
import ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionFragment
import ru.melvilor.dmbonus.selectlocation.ui.TopRegionItemView
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp

/**
 * The region sheet, opened through the app's select-location navigator, lists the stand-in's regions;
 * a region tapped is handed back under the caller's key and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class SelectRegionTest {

    @Test
    fun regionSheetListsRegionsAndHandsBackTheOneTapped() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // The same key is read back from the exchanger below; the sheet hands its result back
        // under whatever key it was opened with.
        NavSelectLocationNavigation(component.navigationHostProvider.get()).openSelectRegionBottomSheet("test_region_key")
        StartApp.settle()

        val sheet = find(activity.supportFragmentManager)
        assertTrue("the region sheet is shown", sheet != null)
        // The sheet's content lives in its dialog's window, so all text lookups start from that
        // decor view.
        val root = sheet!!.dialog!!.window!!.decorView
        val texts = StartApp.texts(root)
        assertTrue(texts.toString(), "Москва" in texts && "Санкт-Петербург" in texts)

        // The first row whose texts include the name is tapped; rows keeps view-tree order.
        rows(root).first { "Санкт-Петербург" in StartApp.texts(it) }.performClick()
        StartApp.settle()

        // consumeValue is read with the key passed on opening; if nothing was stored, ?.iso gives
        // null and the assertion fails.
        assertEquals("RU-SPE", component.exchangerProvider.get().consumeValue<Region>("test_region_key")?.iso)
        // find only counts added sheets, so this passes once the sheet is no longer added, even if
        // an instance is still listed.
        assertNull(find(activity.supportFragmentManager))
    }

    private fun find(manager: FragmentManager): SelectRegionFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? SelectRegionFragment)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }

    /**
     * Collects TopRegionItemViews in tree order and stops at each one, so rows nested inside a row
     * are not listed twice.
     */
    private fun rows(view: View): List<View> = when (view) {
        is TopRegionItemView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
