package ru.melvilor.dmbonus.mainpage

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryDialog
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments

/** The bonus card's upgrade link opens the delivery terms sheet with the ordinary and express terms of the stand-in's region. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class UpgradeDeliveryTest {

    @Test
    fun upgradeLinkShowsTheDeliveryTermsOfTheRegion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/bonus/card/upgrade/")).setup().get()
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UpgradeDeliveryDialog>().single { it.isResumed }
        val text = StartApp.texts(sheet.requireView()).joinToString("\n")
        // The default zone with the highest free threshold (3000, 299 up to it, 1000 at least, 2 days) and the express zone.
        assertTrue(text, "Обычная доставка" in text && "Экспресс-доставка" in text)
        assertTrue(text, "Доставка за 2 дня" in text && "Доставка за 3 часа" in text)
        assertTrue(text, text.lines().any { "Стоимость" in it && it.filter(Char::isDigit) == "499" })
    }
}
