package ru.melvilor.dmbonus.catalog

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/**
 * The zoo onboarding link with no story saved opens the zoo section's landing page (DeepLinkRouter ->
 * CatalogNavigator.openBrand("zoozavr")); its header's
 * accordion (CategoryPageViewModel.onAccordionClick -> AccordionCategoryNavigator) opens the category sheet with
 * the categories that hold the stand-in's goods of that section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class AccordionCategoryTest {

    @Test
    fun headerAccordionOpensTheCategorySheet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/zoo/onboarding/story/")).setup().get()
        StartApp.settle()

        val accordion = activity.findViewById<TextView>(R.id.category_top_view_tv_accordion)
        assertTrue(StartApp.texts(activity.window.decorView).toString(), accordion.isShown && accordion.text.toString().trim() == activity.getString(R.string.categories))
        accordion.performClick()
        StartApp.settle()

        val sheet = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // No seed goods sit in the zoo section, so the sheet holds no category rows: only its button, which, with the
        // initial category still chosen, closes it.
        assertEquals(listOf(activity.getString(R.string.close)), sheet)
    }
}
