package ru.melvilor.dmbonus.selectlocation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp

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

        NavSelectLocationNavigation(component.navigationHostProvider.get()).openSelectLocation(false, false, null)
        StartApp.settle()

        val screen = find(activity.supportFragmentManager)
        assertTrue("the select-location screen is shown", screen != null)
        val texts = StartApp.texts(screen!!.requireView())
        val current = component.regionRepositoryProvider.get().getCurrentRegion().region.orEmpty()
        assertTrue("$current in $texts", current.isNotEmpty() && current in texts)
    }

    private fun find(manager: FragmentManager): SelectLocationFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? SelectLocationFragment)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }
}
