package ru.melvilor.dmbonus.servicesjournal

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp

/** A services link opens the product screen with the product, its provider and its button from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ServicesProductTest {

    @Test
    fun productLinkShowsProductOfItsProvider() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/11")).setup().get()
        StartApp.settle()

        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Консультация ветеринара", "Ветклиника", "Записаться")))
    }
}
