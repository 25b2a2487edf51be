package ru.melvilor.dmbonus.orderdetail

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailFragment
import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsFragment
import ru.melvilor.dmbonus.orderslist.ui.OrdersItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * The order survey, opened from the main page's scoring block (its NPS card calls OrderDetailNavigator.openSurvey with
 * the survey the stand-in offers): an answer and the screen's button send it; the stand-in holds the answer and the
 * order asks no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OrderSurveyTest.ScoringHostApp::class)
class OrderSurveyTest {

    private var controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private var activity = controller.get()
    private val backend get() = (activity.application as HostApp).backend

    /** A tester's account, as the main page's scoring block asks them only: the home page with its orders and scoring blocks. */
    class ScoringHostApp : HostApp() {
        override fun onCreate() {
            super.onCreate()
            val blocks = backend.state.list("mainPageBlocks")
            blocks.add(JsonParser.parseString("""{"id": 108, "order": 3, "name": "Заказы", "active": true, "type": "orders", "content": {"placement": "home_android"}}"""))
            blocks.add(JsonParser.parseString("""{"id": 109, "order": 3, "name": "Оценка", "active": true, "type": "scoring", "content": {"placement": "home_android"}}"""))
            backend.state.user("u-1")!!.getAsJsonObject("user").addProperty("isTest", true)
        }
    }

    /** The scoring block's NPS card (a delivered order asking its survey) opens the survey; an answer is sent. */
    @Test
    fun scoringBlockOpensTheSurvey() {
        val order = backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.addProperty("status", "delivered")
        order.add("surveys", JsonArray())
        signIn(activity)
        // The block's survey follows a user signed in when the app starts: the app is opened again.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        activity = controller.get()
        StartApp.settle(3000)
        val recycler = activity.findViewById<RecyclerView>(R.id.main_page_recycler)
        val rate = activity.getString(R.string.rate_order_rate)
        val card = (0 until recycler.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<SurveyOrderView>().firstOrNull { it.isShown && rate in StartApp.texts(it) }
        } ?: error(StartApp.texts(recycler).toString())
        tapText(card, rate)

        // The survey: 9 and the button; the stand-in holds the answer and the order asks no more.
        val screen = shown()
        val title = backend.state.list("orderSurveys").map { it.asJsonObject }.single { it["type"].asString == "nps" }["title"].asString
        assertTrue(StartApp.texts(screen).toString(), title in StartApp.texts(screen))
        views(screen).first { it.isShown && it.hasOnClickListeners() && StartApp.texts(it) == listOf("9") }.performClick()
        StartApp.settle(1000)
        tapText(shown(), activity.getString(R.string.order_problems_ready))
        StartApp.settle(3000)

        val result = backend.state.list("orderSurveyResults").single().asJsonObject
        assertEquals("nps", result["rating_type"].asString)
        assertEquals("9", result["value"].asString)
        assertEquals("1000000001", result["order_id"].asString)
        assertEquals("[\"nps\"]", order["surveys"].toString())
    }

    /** A delivered order asking its survey, opened from "my orders": its detail shows the survey's NPS card. */
    @Test
    fun orderDetailShowsTheSurveyCard() {
        val order = backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000001" }
        order.addProperty("status", "delivered")
        order.add("surveys", JsonArray())
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.my_orders)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
        views(activity.window.decorView).filterIsInstance<OrdersItemView>()
            .first { it.isShown && "1000000001" in StartApp.texts(it).joinToString("") }.performClick()
        StartApp.settle(3000)

        val detail = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OrderDetailFragment>().single().requireView()
        val list = views(detail).filterIsInstance<RecyclerView>().first()
        val rate = activity.getString(R.string.rate_order_rate)
        (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            views(detail).filterIsInstance<SurveyOrderView>().firstOrNull { it.isShown && rate in StartApp.texts(it) }
        } ?: error(StartApp.texts(detail).toString())
    }

    private fun shown(): View =
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<OrderProblemsFragment>().single().requireView()

    /** Touches the innermost clickable view (a button's background) under [root] that shows [text]. */
    private fun tapText(root: View, text: String) {
        val view = views(root).lastOrNull { (it.isClickable || it is ButtonItemView) && text in StartApp.texts(it) }
            ?.let { if (it is ButtonItemView) it.getChildAt(0) else it } ?: error("No $text in ${StartApp.texts(root)}")
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }
}
