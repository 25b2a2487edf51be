package ru.melvilor.dmbonus.catalog

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * A category link opens the catalog's goods list (DeepLinkRouter -> CatalogNavigator.openCatalog) with the category's goods of the
 * backend stand-in's seed; "to cart" on a listed goods in stock puts it in the stand-in's cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class GoodsListTest {

    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend

    @Test
    fun categoryLinkShowsTheCategorysGoods() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()

        // The list is read as a person scrolls it: what shows at the top, then at the end.
        val recycler = activity.findViewById<RecyclerView>(R.id.catalog_goods_list_recycler)
        val texts = StartApp.texts(recycler).toMutableList()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        StartApp.settle(200)
        texts += StartApp.texts(recycler)
        assertTrue(texts.toString(), "Конструктор" in texts && "Мяч" in texts)
        // Goods of another category stay out of the list.
        assertFalse(texts.toString(), "Лежанка" in texts)
    }

    @Test
    fun toCartOnAListedGoodsPutsItInTheStandInsCart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup().get()
        StartApp.settle()
        // "Конструктор" is in stock in shops 101 and 103: its card shows its "to cart" button.
        val card = views(activity.findViewById(R.id.catalog_goods_list_recycler)).filterIsInstance<GoodItemView>()
            .first { "Конструктор" in StartApp.texts(it) }
        val toCart = card.findViewById<View>(R.id.good_item_add_to_cart_buy)
        assertTrue(StartApp.texts(card).toString(), toCart.isShown && "В корзину" in StartApp.texts(toCart))

        press(toCart)
        StartApp.settleUntil { backend.state.carts[""]?.lines?.get("p-1")?.quantity == 1 }

        assertEquals(1, backend.state.carts[""]?.lines?.get("p-1")?.quantity)
    }

    @Test
    fun categoryListAsksForItsFilterAndSubcategoryMeta() {
        // The stand-in's goods list keeps answering; each request's expand is noted on the way.
        @Suppress("UNCHECKED_CAST")
        val routes = StoreBackend::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(backend) as Map<String, (StoreBackend.Call) -> StoreBackend.Answer>
        val goodsList = routes.getValue("GET /v4/products")
        val expands = CopyOnWriteArrayList<String>()
        backend.route("GET", "/v4/products") { call -> expands += call.query["expand"].orEmpty(); goodsList(call) }

        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/index/name/toys/")).setup()
        StartApp.settle()

        assertTrue(expands.toString(), expands.any { "meta.filters.subcategories" in it.split(',') })
    }

    /** A button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        val background = button.findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()
    }
}
