/*
 * Both tests sign in user u-1 the way the sign-in flow leaves the app: a session in the backend
 * state, its cookie stored under the backend URL, and the logged-in flag set. They edit the seeded
 * order 1000000001 in the backend's JSON before the activity starts. Then they open
 * OrderPayFragment through OrderDetailNavigatorImpl.showOrderTransport and read the texts of the
 * sheet's dialog window. The first test checks the pay title and the total, and the second adds
 * express courier delivery and checks the express delivery title.
 */
package ru.melvilor.dmbonus.orderdetail

import com.google.gson.JsonObject
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.orderdetail.nav.OrderDetailNavigatorImpl
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayFragment
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * The order pay sheet, opened as the orders list opens it when an instalment payment is dismissed (the order
 * detail navigator's showOrderTransport), shows the signed-in user's order totals from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class OrderPayTest {

    @Test
    fun orderTransportOpensThePaySheetWithTheOrdersTotal() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // The session id must match the cookie value on the next line; the backend state maps it
        // to u-1.
        app.backend.state.sessions["s-order-pay"] = "u-1"
        // The cookie is stored under the backend's URI so requests to it carry the session;
        // version 0 makes it a plain Netscape-style cookie.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-order-pay").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        // The seeded order, left to be paid online.
        val order = app.backend.state.list("orders").map { it.asJsonObject }.first { it["code"].asString == "1000000001" }
        // The edit is made before the activity starts, so the order the sheet loads already
        // carries 3980 to pay online.
        order.getAsJsonObject("costs").getAsJsonObject("to_pay_online").addProperty("value", 3980.0)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        // The navigator is built here over the component's navigation host, the same call the
        // orders list makes, with the order code and the transport's second id.
        OrderDetailNavigatorImpl(component.navigationHostProvider.get()).showOrderTransport(OrderTransport("1000000001", "g-1001"))
        StartApp.settle()

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OrderPayFragment>().firstOrNull()
        // firstOrNull with a message gives a readable failure when the sheet is missing.
        assertTrue("the order pay sheet is shown", sheet != null)
        // Texts come from the dialog's own window, because a dialog's views sit outside the
        // activity's decor view.
        val texts = StartApp.texts(sheet!!.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), activity.getString(R.string.pay_order) in texts)
        // The seeded order's total, 3980, in its goods and final total rows.
        assertTrue(texts.toString(), texts.count { "3980" in it.filter(Char::isDigit) } >= 2)
    }

    @Test
    fun expressCourierOrderTitlesItsDeliveryRowAsExpressDelivery() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-order-pay"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-order-pay").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        // The seeded order, left to be paid online and delivered by express courier for 300.
        val order = app.backend.state.list("orders").map { it.asJsonObject }.first { it["code"].asString == "1000000001" }
        order.getAsJsonObject("costs").getAsJsonObject("to_pay_online").addProperty("value", 3980.0)
        // A delivery cost of 300 RUB and the method express_courier are added; the test expects
        // the method to title the delivery row.
        order.getAsJsonObject("costs").add("delivery", JsonObject().apply { addProperty("value", 300.0); addProperty("currency", "RUB") })
        order.add("delivery", JsonObject().apply { addProperty("method", "express_courier") })
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        OrderDetailNavigatorImpl(component.navigationHostProvider.get()).showOrderTransport(OrderTransport("1000000001", "g-1001"))
        StartApp.settle()

        // first() throws if the sheet is missing, a less descriptive failure than the other test's
        // check.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<OrderPayFragment>().first()
        val texts = StartApp.texts(sheet.dialog!!.window!!.decorView)
        // The express title must be among the sheet's texts, taken from the string resource so the
        // check follows its wording.
        assertTrue(texts.toString(), activity.getString(R.string.order_confirmation_express_delivery) in texts)
    }
}
