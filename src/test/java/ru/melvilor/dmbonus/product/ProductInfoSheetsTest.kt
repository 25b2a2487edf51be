package ru.melvilor.dmbonus.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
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
 * The sheets the product card opens: the vendor row of its characteristics opens the vendor sheet with
 * the name, address and OGRN of the backend stand-in's vendor of goods 1005.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductInfoSheetsTest {

    @Test
    fun vendorRowOpensTheVendorSheet() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        // The characteristics block stands below the fold: scroll down the card until its vendor row is laid out.
        var vendorRow: View? = null
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            StartApp.settle(100)
            vendorRow = list.findViewById<View>(R.id.vendor)?.takeIf { it.isShown }
            if (vendorRow != null) break
        }
        assertNotNull("no vendor row", vendorRow)
        vendorRow!!.performClick()
        StartApp.settle()

        // The sheet is a dialog: its texts stand in the dialog's window.
        val texts = StartApp.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        listOf(activity.getString(R.string.vendor_info_about_title), "ООО «Хвост и Лапа»", "Москва, ул. Лесная, д. 5", "1027700123456").forEach {
            assertTrue("$it not in $texts", it in texts)
        }
    }
}
