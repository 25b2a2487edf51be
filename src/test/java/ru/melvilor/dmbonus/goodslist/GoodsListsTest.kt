package ru.melvilor.dmbonus.goodslist

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.goodslist.list.GoodsListFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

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
}
