package ru.melvilor.dmbonus.goodslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melvilor.recycli.adapters.RecyclerAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.goodslist.list.GoodsListFragment
import ru.melvilor.dmbonus.pageconstructor.RetailRocketHostApp
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItem
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth
import stubs.backend.profileGoodsRoutes

/**
 * The profile's goods lists: the favourites row shows the signed-in user's favourite (seeded: "Мяч");
 * the link /profile/bought shows the goods of their completed order ("Конструктор"); the link
 * /profile/viewed shows the product whose card they opened ("Когтеточка").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class GoodsListsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun favouritesRowListsTheUsersFavourite() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.favorites)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)

        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<GoodsListFragment>().single().requireView()
        val texts = StartApp.texts(list)
        assertTrue(texts.toString(), "Мяч" in texts)
        assertTrue(texts.toString(), "Конструктор" !in texts)
    }

    @Test
    fun boughtLinkListsTheGoodsOfCompletedOrders() {
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/bought"))
        StartApp.settle(3000)

        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<GoodsListFragment>().single().requireView()
        val texts = StartApp.texts(list)
        assertTrue(texts.toString(), "Конструктор" in texts)
        assertTrue(texts.toString(), "Мяч" !in texts)
    }

    @Test
    fun viewedLinkListsTheOpenedProduct() {
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/product/index/id/1005/"))
        StartApp.settle(3000)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/viewed"))
        StartApp.settle(3000)

        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<GoodsListFragment>().single().requireView()
        val texts = StartApp.texts(list)
        assertTrue(texts.toString(), "Когтеточка" in texts)
        assertTrue(texts.toString(), "Мяч" !in texts)
    }

    /** Exactly one page (20) of favourites is their last page: with RetailRocket on, its shelf follows the goods. */
    @Test
    @Config(application = RetailRocketHostApp::class)
    fun onePageOfFavouritesEndsWithTheShelf() {
        val list = openFavourites(20)

        // The shelf is the list's last row, below the screen: showing it would ask for a next page.
        val items = (list().findViewById<RecyclerView>(R.id.goods_list_recycler).adapter as RecyclerAdapter).items
        assertTrue(items.map { it::class.qualifiedName }.toString(), items.any { it is RecommendShelfItem.State })
    }

    /** A next page of favourites that fails (the network drops while scrolling) leaves the goods shown, with its retry below them. */
    @Test
    fun failedNextPageOfFavouritesShowsItsRetry() {
        val list = openFavourites(20)
        val backend = (activity.application as HostApp).backend
        for (version in listOf("v2", "v4")) backend.route("GET", "/$version/users/self/favorites") { StoreBackend.error(503, "Unavailable") }

        // The last goods ask for the next page once shown; the row after them shows what became of it.
        val recycler = list().findViewById<RecyclerView>(R.id.goods_list_recycler)
        val retry = activity.getString(R.string.retry_button_error)
        StartApp.settleUntil {
            recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
            retry in StartApp.texts(list())
        }

        val texts = StartApp.texts(list())
        assertTrue(texts.toString(), retry in texts && "Мяч" in texts)
    }

    /**
     * Signs in, grows the user's favourites to [count] (after the seed's "Мяч" come copies of it, "Мяч 2" to "Мяч [count]",
     * listed newest first), opens their list by its link and waits for its first page; returns a lookup of the list's view.
     */
    private fun openFavourites(count: Int): () -> View {
        signIn(activity)
        val backend = (activity.application as HostApp).backend
        val ball = backend.state.list("products").map { it.asJsonObject }.single { it["id"].asString == "p-2" }
        for (n in 2..count) {
            backend.state.list("products").add(ball.deepCopy().apply { addProperty("id", "p-2-$n"); addProperty("title", "Мяч $n") })
            backend.state.list("favorites").add(JsonObject().apply { addProperty("id", n); addProperty("userId", "u-1"); addProperty("productId", "p-2-$n") })
        }
        // The favourites routes take the seed's list when they are set up.
        backend.profileGoodsRoutes()
        controller.newIntent(StartApp.intent("https://petstore.example/profile/favorites"))
        val list = { fragments(activity.supportFragmentManager.fragments).filterIsInstance<GoodsListFragment>().single().requireView() }
        StartApp.settleUntil { "Мяч $count" in StartApp.texts(list()) }
        return list
    }
}
