package ru.melvilor.dmbonus.product

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.galvenor.mobile_sdk.Galvenor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/**
 * A product link opens the product card, which shows the name and price of the backend stand-in's goods 1005, the name in
 * its own block; scrolled down, it shows its add-to-cart panel, whose "to cart" puts the goods in the stand-in's cart, whose count the cart tab shows, and turns the panel's buy button into the quantity counter.
 * Opened, the card sends its product view with the goods' id to the Galvenor SDK, whose stand-in records it.
 * A product with an old price shows its discount with the percentage saved.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductPageTest {

    @Test
    fun productLinkOpensTheCardWithItsNameAndPriceAndToCartFillsTheCartAndShowsTheCounter() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        StartApp.settle()

        val texts = StartApp.texts(activity.window.decorView).map { it.replace('\u00A0', ' ') }
        assertTrue(texts.toString(), "Когтеточка" in texts)
        assertTrue(texts.toString(), activity.getString(R.string.price_format, "1 490") in texts)
        // The name block (NameAndRatingItemView, bound by product/ui/RecyclerBinderImpl) shows the goods name.
        assertEquals("Когтеточка", activity.window.decorView.findViewById<TextView>(R.id.header_item_title)?.text?.toString())
        // Scrolled down the card, the add-to-cart panel shows (near the top it stays hidden).
        val panel = activity.findViewById<View>(R.id.product_page_product_to_basket)
        activity.findViewById<RecyclerView>(R.id.product_page_new_recycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        StartApp.settle(500)
        assertTrue(panel.isShown)
        // The add-to-cart panel's buy button (ProductToBasketView) takes its click from a touch on its background.
        val buy = panel.findViewById<View>(R.id.product_to_basket_buy)
        val background = buy.findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()
        StartApp.settleUntil { activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.top_nav_graph_basket)?.number == 1 }

        assertEquals(1, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.top_nav_graph_basket)?.number)
        // The panel follows the cart: the counter takes the buy button's place.
        assertTrue(panel.findViewById<View>(ru.melvilor.dmbonus.ui.R.id.product_to_basket_counter).isShown)
    }

    @Test
    fun discountedProductShowsItsDiscountPercentage() {
        // The stand-in's "Конструктор" (p-1, an id no product link takes) costs 1 990 instead of 2 490: 20 % less. Its card in the catalog opens it.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        val card = { activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler).run { (0 until childCount).map(::getChildAt) }.first { "Конструктор" in StartApp.texts(it) } }
        StartApp.settleUntil { card().isShown }
        card().performClick()
        StartApp.settleUntil { activity.findViewById<TextView>(R.id.product_price_discount)?.isShown == true }

        assertEquals("−20%", activity.findViewById<TextView>(R.id.product_price_discount)?.text?.toString())
    }

    @Test
    fun openedCardSendsItsProductViewToTheGalvenorTracker() {
        // The stand-in's record outlives a test; only this card's view counts.
        synchronized(Galvenor.records) { Galvenor.records.clear() }
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup()
        StartApp.settle()

        val views = synchronized(Galvenor.records) { Galvenor.records.filter { it.name == "customerViewProductMobileNew" } }
        assertEquals(views.toString(), 1, views.size)
        assertEquals("1005", views.single().body?.viewProduct?.product?.ids?.ids?.get("sap"))
    }
}
