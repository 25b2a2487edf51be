/*
 * Checks that the universal info sheet, opened through the basket navigator, shows the given
 * state's title and text, and that its close icon removes it. The navigator is built straight from
 * the Hilt-style component's providers instead of through a screen, once the activity is up. The
 * sheet is then found by a recursive search of the fragment tree, both before and after the close
 * tap.
 */
package ru.melvilor.dmbonus.basket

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
import ru.melvilor.dmbonus.basket.nav.BasketNavigationImpl
import ru.melvilor.dmbonus.basket.presentation.universalinfo.UniversalInfoFragment
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/**
 * The universal info sheet, opened through the basket navigator (the call of the family banners and the checkout
 * warning; no screen of the build that calls it is reachable yet), shows the state's title and text; its close
 * icon closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class UniversalInfoTest {

    @Test
    fun infoSheetShowsTitleAndText() {
        // The generated component is cast to its implementation class only to reach the exchanger
        // and navigation host providers that the navigator needs.
        val component = (RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // The navigator is created by hand from the same provider instances the running activity
        // uses, so its call reaches the activity's navigation host.
        BasketNavigationImpl(component.exchangerProvider.get(), component.navigationHostProvider.get())
            .showUniversalInfo(UniversalInfoState(title = "Семейный профиль", infoText = "Копите бонусы\nвместе", showCloseIcon = true))
        StartApp.settle()

        val sheet = find(activity.supportFragmentManager)!!
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), "Семейный профиль" in texts && texts.any { "Копите бонусы" in it && "вместе" in it })

        // The close icon is found by id inside the sheet's own view, so the click reaches only
        // this sheet.
        sheet.requireView().findViewById<android.view.View>(R.id.basket_universal_info_close).performClick()
        StartApp.settle()
        // After the close, no added UniversalInfoFragment may be left anywhere in the tree; the
        // search returning null proves this.
        assertTrue(find(activity.supportFragmentManager) == null)
    }

    /**
     * The search is depth-first: each fragment is taken if it is an added UniversalInfoFragment,
     * and otherwise its child manager is searched. The first hit wins, and null comes back when
     * none matches. The isAdded check keeps a fragment that is still listed but already removed
     * from counting as open.
     */
    private fun find(manager: FragmentManager): UniversalInfoFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        (f as? UniversalInfoFragment)?.takeIf { it.isAdded } ?: find(f.childFragmentManager)
    }
}
