/*
 * Opens product 14 from its link and checks that the provider's welcome screen is shown with the
 * provider's texts.
 */
package ru.melvilor.dmbonus.servicesjournal

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenFragment
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments

/** A product whose welcome screen is on sends a guest to its provider's welcome screen, with the provider's texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServicesHostApp::class)
class ServicesWelcomeScreenTest {

    @Test
    fun productWithWelcomeScreenShowsTheProvidersWelcome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/14")).setup().get()
        // No click comes before the check: the welcome screen must open from the link alone.
        StartApp.settle(2000)

        // Fails unless exactly one WelcomeScreenFragment is among the activity's fragments.
        val welcome = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WelcomeScreenFragment>().single()
        val shown = StartApp.texts(welcome.requireView())
        // Reads only the welcome fragment's own view, so texts elsewhere in the window cannot
        // satisfy the check.
        assertTrue(shown.toString(), shown.containsAll(listOf("Ветеринар онлайн", "Консультации ветеринара", "Круглосуточно")))
    }
}
