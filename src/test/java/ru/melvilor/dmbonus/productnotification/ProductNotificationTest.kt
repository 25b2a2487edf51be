package ru.melvilor.dmbonus.productnotification

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpCookie
import java.net.URI
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * The notification button of the card of goods out of stock opens the availability notification dialog for a signed-in
 * user; the e-mail sent from it becomes the user's notification for the goods at the backend stand-in, and the button,
 * now showing the subscription, deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductNotificationTest {

    @Test
    fun notifyButtonOfGoodsOutOfStockSubscribesTheEmail() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // Signed in as the sign-in flow leaves the app: the backend's session cookie stored, the signed-in flag set.
        app.backend.state.sessions["s-notify"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-notify").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)

        // Goods 1005 sold out in every shop: its card offers the notification in place of "to cart".
        app.backend.state.list("products").map { it.asJsonObject }.single { it["id"].asString == "1005" }.add("stock", JsonObject())
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup()
        val activity = controller.get()
        StartApp.settle()
        // Scrolled down, the card keeps its basket block in the bar at its bottom.
        val list = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        val notify = activity.getString(R.string.product_availability_notification_product_page_button_text_no_subscription)
        var button: ButtonItemView? = null
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            StartApp.settle(100)
            button = views(activity.window.decorView).filterIsInstance<ButtonItemView>().firstOrNull { it.isShown && notify in StartApp.texts(it) }
            if (button != null) break
        }
        press(button!!)

        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val texts = StartApp.texts(dialog)
        assertTrue(texts.toString(), activity.getString(R.string.product_availability_notification_header_title) in texts && "Когтеточка" in texts)
        views(dialog).filterIsInstance<EditText>().single().setText("anna@example.org")
        press(dialog.findViewById(R.id.product_availability_notification_action))

        assertEquals(listOf("1005"), notifications(app).map { it["product_id"].asString })

        // Subscribed, the card's button unsubscribes: the notification is deleted at the backend. The card redraws when the
        // pending subscriptions change, and the stand-in may answer before the paused main looper has seen the pending one; so the
        // user leaves the app and comes back, and the card, started again, shows the subscription.
        controller.pause().stop()
        controller.restart().start().resume()
        StartApp.settle()
        val subscribed = activity.getString(R.string.product_availability_notification_product_page_button_text_subscription)
        val subscribedButton = views(activity.window.decorView).filterIsInstance<ButtonItemView>().firstOrNull { it.isShown && subscribed in StartApp.texts(it) }
        press(subscribedButton!!)
        assertEquals(emptyList<JsonObject>(), notifications(app))
    }

    private fun notifications(app: HostApp): List<JsonObject> {
        val answer = URL(app.backend.url.trimEnd('/') + "/v2/users/self/products-notifications?offset=0&filter=").openConnection().run {
            setRequestProperty("Cookie", "${StoreBackend.SESSION_COOKIE}=s-notify")
            getInputStream().reader().readText()
        }
        return JsonParser.parseString(answer).asJsonObject.getAsJsonArray("items").map { it as JsonObject }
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
