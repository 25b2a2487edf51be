/*
 * Starts MainActivity from the launcher intent, signs in through the real sign-in screens, then
 * hands the running activity the local Wi-Fi link and checks that the screen on top of the main
 * navigation is the shown Wi-Fi suggestion.
 */
package ru.melvilor.dmbonus.storewifi

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestFragment
import stubs.backend.auth

/** A signed-in user's link /profile/localwifi opens the store Wi-Fi suggestion, injected and drawn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class StoreWifiTest {

    /**
     * Built and set up when the test class is made, so the launcher start has run before signIn.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun localWifiLinkOpensTheWifiSuggestion() {
        signIn(activity)
        // newIntent delivers the link to the already running activity rather than starting a new
        // one.
        controller.newIntent(StartApp.intent("https://petstore.example/profile/localwifi/"))
        StartApp.settle(2000)

        // Read as StartApp.topView does: the last child of the first fragment's child manager.
        val top = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(top.toString(), top is WifiSuggestFragment && top.requireView().isShown)
    }
}
