package ru.melvilor.dmbonus.storeservices

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.gson.JsonParser
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus.ElectroQueueStatusFragment
import ru.melvilor.dmbonus.presentation.storeservices.orderstatus.OrdersStatusFragment
import ru.melvilor.dmbonus.presentation.storeservices.take.StoreServicesTakeFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.ui.readyorders.ReadyOrdersItemView
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.storeServices

/** The store services' screens (the electronic queue of a store), each from its navigator method. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class StoreServicesTest {

    // Started on first use, so that a test may sign the session in before the app loads its user.
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get() }
    private val nav: Navigator get() = ((activity.application as HostApp).generatedComponent() as AppComponentImpl).navigationProvider.get()

    /** NavImpl.openOrderStatus asks for the order's number; an order the backend does not hand out to this customer is not found. */
    @Test
    fun orderStatusRefusesAnOrderNotFound() {
        StartApp.settle(1500)
        nav.openOrderStatus("ORDER_STATUS_WHY_ORDER_ID", "line-1", "101", "101")
        StartApp.settle(500)
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OrdersStatusFragment>().first()
        assertTrue(StartApp.texts(screen.requireView()).contains(activity.getString(R.string.enter_order_number)))
        screen.inputItemView.inputText.setText("1000000003")
        views(screen.button).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle(800)
        StartApp.settleUntil { activity.getString(R.string.order_not_found) in StartApp.texts(activity.window.decorView) }
        val shown = StartApp.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.order_not_found)))
    }

    /**
     * A ticket taken for the user's order ready at the store opens the queue status (NavImpl.openElectroQueue): it shows the
     * ticket's number and the people ahead as the stand-in counts them (one ticket taken before).
     */
    @Test
    fun takenTicketShowsInTheQueueStatus() {
        val app = signedInWithAnOrderReadyAtStore101()
        app.backend.state.storeServices.tickets += JsonParser.parseString("{\"id\": \"t-0\", \"title\": \"001\", \"status\": \"created\", \"store_alias\": \"101\"}").asJsonObject
        StartApp.settle(1500)
        nav.openOrderStatus("ORDER_STATUS_WHY_ORDER_ID", "line-1", "101", "101")
        StartApp.settle(500)
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OrdersStatusFragment>().first()
        screen.inputItemView.inputText.setText("1000000002")
        views(screen.button).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle(1500)
        StartApp.settleUntil { "002" in StartApp.texts(fragments(activity.supportFragmentManager.fragments).filterIsInstance<ElectroQueueStatusFragment>().first().requireView()) }
        val status = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ElectroQueueStatusFragment>().first()
        val shown = StartApp.texts(status.requireView())
        assertTrue(shown.toString(), shown.contains("002") && shown.contains(activity.resources.getQuantityString(R.plurals.electro_queue_title, 1, 1)))
    }

    /** Proceed tapped, then the keyboard's done pressed while that search still runs: the order gets one ticket, not two. */
    @Test
    fun proceedThenKeyboardDoneDuringTheSearchTakesOneTicket() {
        val app = signedInWithAnOrderReadyAtStore101()
        StartApp.settle(1500)
        nav.openOrderStatus("ORDER_STATUS_WHY_ORDER_ID", "line-1", "101", "101")
        StartApp.settle(500)
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OrdersStatusFragment>().first()
        screen.inputItemView.inputText.setText("1000000002")
        views(screen.button).first { it.hasOnClickListeners() }.performClick()
        screen.inputItemView.inputText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StartApp.settle(1500)
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).any { it is ElectroQueueStatusFragment } }
        // Time for a second search and ticket, had one been started.
        StartApp.settle(1500)
        val tickets = app.backend.state.storeServices.tickets
        assertEquals(tickets.toString(), 1, tickets.size)
    }

    /**
     * NavImpl.openStoreServices (the store's take screen) lists the signed-in user's order ready at the store; its pickup
     * takes a ticket for that order and opens the queue status.
     */
    @Test
    fun takeScreenListsTheReadyOrderAndTakesItsTicket() {
        val app = signedInWithAnOrderReadyAtStore101()
        StartApp.settle(1500)
        nav.openStoreServices("101", "line-1")
        StartApp.settle(800)
        StartApp.settleUntil { StartApp.texts(fragments(activity.supportFragmentManager.fragments).filterIsInstance<StoreServicesTakeFragment>().first().requireView()).any { it.startsWith("Заказ 1000000002") } }
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<StoreServicesTakeFragment>().first()
        assertTrue(StartApp.texts(screen.requireView()).toString(), StartApp.texts(screen.requireView()).any { it.startsWith("Заказ 1000000002") })
        views(screen.requireView()).filterIsInstance<ReadyOrdersItemView>().first().findViewById<View>(R.id.ready_orders_top).performClick()
        StartApp.settle(1500)
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).any { it is ElectroQueueStatusFragment } }
        assertTrue(app.backend.state.storeServices.tickets.any { it["order_id"]?.asString == "1000000002" })
        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is ElectroQueueStatusFragment })
    }

    /** Signs the session in as u-1 and makes its seed order 1000000002 ready for issuance at store 101. */
    private fun signedInWithAnOrderReadyAtStore101(): HostApp {
        val app = RuntimeEnvironment.getApplication() as HostApp
        app.backend.state.sessions["s-queue"] = "u-1"
        (app.generatedComponent() as AppComponentImpl).cookieManagerProvider.get().cookieStore
            .add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-queue").apply { path = "/"; version = 0 })
        app.backend.state.list("orders").map { it.asJsonObject }.single { it["code"].asString == "1000000002" }.apply {
            addProperty("status", "ready_for_issuance")
            add("delivery", JsonParser.parseString("{\"pointOfService\": {\"code\": \"101\"}}"))
        }
        return app
    }
}
