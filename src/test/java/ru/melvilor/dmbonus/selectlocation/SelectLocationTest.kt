/*
 * Each test builds MainActivity and opens the select-location screen through a
 * NavSelectLocationNavigation built on the generated component's navigation host. It then checks
 * the outcome against the component's region repository or the activity's nav controller. Screens
 * are found by a depth-first search through fragment managers, so a fragment added under a host's
 * child manager is found too. The save test goes from the screen to the region sheet, picks a row,
 * and touches the save button's first child with a down and up pair. It then reads the
 * repository's current region code.
 */
package ru.melvilor.dmbonus.selectlocation

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.selectlocation.nav.NavSelectLocationNavigation
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationFragment
import ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionFragment
import ru.melvilor.dmbonus.selectlocation.ui.TopRegionItemView
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The select-location screen, opened through the app's select-location navigator, shows the region
 * the stand-in holds as the user's current one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class SelectLocationTest {

    @Test
    fun screenShowsTheCurrentRegion() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // Both booleans are false and the last argument is null; the permission test passes true,
        // true and ends on another destination.
        NavSelectLocationNavigation(component.navigationHostProvider.get()).openSelectLocation(false, false, null)
        StartApp.settle()

        // find returns null when no added SelectLocationFragment exists, which the next assertion
        // reports with its message.
        val screen = find(activity.supportFragmentManager)
        assertTrue("the select-location screen is shown", screen != null)
        val texts = StartApp.texts(screen!!.requireView())
        // The expected name comes from the same repository the screen shows; orEmpty turns a
        // missing region into an empty string, which the isNotEmpty half rejects.
        val current = component.regionRepositoryProvider.get().getCurrentRegion().region.orEmpty()
        assertTrue("$current in $texts", current.isNotEmpty() && current in texts)
    }

    /** Opened as the root screen without the location permission, the screen first asks for it on the geo permission screen. */
    @Test
    fun rootScreenAsksForTheGeoPermissionFirst() {
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // No location permission is granted anywhere in this test, and both flags are true, so the
        // navigator ends on the geo permission destination.
        NavSelectLocationNavigation(component.navigationHostProvider.get()).openSelectLocation(true, true, null)
        StartApp.settle()
        // navController and currentDestination are read with safe calls, so a missing controller
        // gives null and fails the comparison.
        assertEquals(R.id.global_geo_request_permission, activity.navController?.currentDestination?.id)
    }

    /** A region picked in the region sheet and saved becomes the current region, the one the catalogue's goods are asked for. */
    @Test
    fun savedRegionBecomesTheCurrentRegion() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        NavSelectLocationNavigation(component.navigationHostProvider.get()).openSelectLocation(false, false, null)
        StartApp.settle()

        // The screen's root view is kept and read again after the sheet closes and after saving.
        val screen = find(activity.supportFragmentManager)!!.requireView()
        // Tapping the selected-region container opens the region sheet.
        screen.findViewById<View>(R.id.select_location_selected_region_container).performClick()
        StartApp.settle()
        // The sheet is a dialog fragment, so its rows are searched in the dialog window's decor
        // view rather than in the screen.
        val sheet = findSheet(activity.supportFragmentManager)!!.dialog!!.window!!.decorView
        views(sheet).filterIsInstance<TopRegionItemView>().first { "Санкт-Петербург" in StartApp.texts(it) }.performClick()
        StartApp.settle()
        // The picked name must show on the screen before anything is saved.
        assertTrue(StartApp.texts(screen).toString(), "Санкт-Петербург" in StartApp.texts(screen))

        // The save button is matched by its label, and the touch goes to its first child, as in
        // the other button taps.
        val save = views(screen).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.device_location_save_location) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        save.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        save.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // 3000 ms leaves time for the save to reach the repository.
        StartApp.settle(3000)

        // The repository's current region must now carry the code RU-SPE, the one the region sheet
        // test also gets for the same name.
        assertEquals("RU-SPE", component.regionRepositoryProvider.get().getCurrentRegion().iso)
    }

    /**
     * Depth-first: each fragment is checked and then its child manager; only an added sheet
     * counts, so a listed instance that is no longer added is skipped.
     */
    private fun findSheet(manager: FragmentManager): SelectRegionFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? SelectRegionFragment)?.takeIf { it.isAdded } ?: findSheet(f.childFragmentManager)
    }

    /**
     * Same depth-first walk as findSheet, for the select-location screen.
     */
    private fun find(manager: FragmentManager): SelectLocationFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? SelectLocationFragment)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }
}
