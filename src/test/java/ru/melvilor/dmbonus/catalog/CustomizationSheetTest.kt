/*
 * Opens the toys category link in MainActivity and lets it settle, then taps the image of the
 * first shown banner in the goods list. It checks that the most recently opened dialog shows the
 * expected popup title in its title view.
 */
package ru.melvilor.dmbonus.catalog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.image.ImageItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * The category's customization (GET ui/customizations) puts a banner over the goods list; tapping it
 * (PageActionDelegate -> CatalogNavigator.showCustomizationSheet) opens the sheet with the banner's popup title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CustomizationSheetTest {

    @Test
    fun popupBannerOpensTheCustomizationSheet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()

        val list = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        // Only a shown ImageItemView counts. The error lists the list's texts, so a missing banner
        // shows what the list held instead.
        val banner = views(list).filterIsInstance<ImageItemView>().firstOrNull { it.isShown } ?: error("no banner in ${StartApp.texts(list)}")
        // The click goes to the banner's image view, not to the ImageItemView itself.
        banner.image.performClick()
        // Settling here lets the sheet open before the latest dialog is read.
        StartApp.settle()

        // If no dialog was opened, this fails with a NullPointerException rather than an assertion
        // message.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("Условия акции", sheet.findViewById<TextView>(R.id.customization_bottom_sheet_title).text.toString())
    }
}
