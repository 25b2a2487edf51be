/*
 * Opens the receiving methods screen directly through the required-address navigator, without
 * going through the cart, and reads the screen's texts. The signed-in user's street, with the
 * number 7 in the same text, and the favourite shop must both appear.
 */
package ru.melvilor.dmbonus.requiredaddress

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.requiredaddress.nav.RequiredAddressNavigator
import ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import stubs.backend.auth

/**
 * A signed-in user's receiving methods, opened through the app's required-address navigator, list the
 * user's saved delivery address and favourite shop that the store holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ReceivingMethodsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun receivingMethodsShowTheSavedAddressAndShop() {
        signIn(activity)
        val component = (activity.application as HostApp).generatedComponent() as AppComponentImpl
        // The navigator is built on the component's navigation host provider, so the screen opens
        // within the running activity.
        RequiredAddressNavigator(component.navigationHostProvider.get()).showDeliveryMethods()
        StartApp.settle(2000)

        // The screen is expected to be the last child fragment of the first top-level fragment;
        // the assertion's message names the actual class if a different fragment is there.
        val screen = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last()
        assertTrue(screen.javaClass.name, screen is ReceivingMethodsFragment)
        val texts = StartApp.texts(screen.requireView())
        // The street and the number must share one text, so a layout that shows them in separate
        // views fails this check.
        assertTrue(texts.toString(), texts.any { "Тверская ул." in it && "7" in it })
        assertTrue(texts.toString(), texts.any { "Магазин на Арбате" in it })
    }
}
