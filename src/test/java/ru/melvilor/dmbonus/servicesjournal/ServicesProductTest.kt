package ru.melvilor.dmbonus.servicesjournal

import android.view.View
import androidx.preference.PreferenceManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesProductMenuDialogFragment
import ru.melvilor.dmbonus.servicesjournal.presentation.support.SupportBottomSheet
import ru.melvilor.dmbonus.servicesjournal.ui.productmenu.ServicesProductMenuItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R

/**
 * The host with the services flag on among the debug menu's local flag values, set before the start as a tester
 * sets it (the remote flag service's address is fixed in the code, so the stand-in's flags do not reach the app).
 */
class ServicesHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.ServicesJournalHuggies.key, true)
            .commit()
        super.onCreate()
    }
}

/** A services link opens the product screen with the product, its provider and its button from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServicesHostApp::class)
class ServicesProductTest {

    @Test
    fun productLinkShowsProductOfItsProvider() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/11")).setup().get()
        StartApp.settle()

        val texts = StartApp.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Консультация ветеринара", "Ветклиника", "Записаться")))
    }

    /** The toolbar's menu lists the provider's support first; that entry opens the support screen with the provider's support data. */
    @Test
    fun productMenuListsTheProvidersSupport() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/utility/products/11")).setup().get()
        StartApp.settle()
        activity.findViewById<View>(R.id.services_toolbar_menu).performClick()
        StartApp.settle(2000)

        val menu = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ServicesProductMenuDialogFragment>().single()
        assertTrue(StartApp.texts(menu.requireView()).toString(), activity.getString(R.string.services_product_fragment_support) in StartApp.texts(menu.requireView()))

        views(menu.requireView()).filterIsInstance<ServicesProductMenuItemView>().first().performClick()
        StartApp.settle(2000)

        val support = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SupportBottomSheet>().single()
        val shown = StartApp.texts(support.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Поддержка", "Ответим на вопросы", "+7 800 123-45-67", "vet@petstore.example")))
    }
}
