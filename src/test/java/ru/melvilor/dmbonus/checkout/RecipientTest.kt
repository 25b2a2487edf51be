package ru.melvilor.dmbonus.checkout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.net.HttpCookie
import java.net.URI
import java.time.LocalDate
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.browserpage.BrowserPageFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/**
 * The checkout's recipient card "change" opens the recipient screen with the cart's recipient in its form (the signed-in
 * user is the only one to choose); a new name saved there is the recipient the backend then holds for the cart, and the
 * checkout shows it. A guest's cart goes to the recipient screen, whose sign-in opens the app's sign-in entry point.
 * The screen's personal data policy link opens the policy in the in-app browser page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class RecipientTest {

    /** A button of the kit takes its click from a touch on its background view. */
    private fun press(button: View) {
        val background = views(button).first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
    }

    @Test
    fun recipientEditedFromTheCheckoutIsTheCartsRecipient() {
        val (app, activity) = openRecipientScreen()

        // The form holds the cart's recipient; the name is replaced and saved.
        val nameInput = views(activity.findViewById(R.id.choose_recipient_first_input)).first { it is EditText } as EditText
        assertEquals("Анна Иванова", nameInput.text.toString())
        nameInput.setText("Мария Петрова")
        press(activity.findViewById(R.id.choose_recipient_edit_button_container))
        StartApp.settle()
        StartApp.settleUntil { activity.navController?.currentDestination?.id == R.id.global_basket_checkout && app.backend.state.carts["s-recipient"]?.checkout?.recipient?.get("name")?.asString == "Мария Петрова" }

        assertEquals("Мария Петрова", app.backend.state.carts["s-recipient"]?.checkout?.recipient?.get("name")?.asString)
        assertEquals(R.id.global_basket_checkout, activity.navController?.currentDestination?.id)
        // The checkout's view is made anew on the way back.
        val checkout = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val texts = StartApp.texts(checkout).toMutableList()
        repeat(10) { if ("Мария Петрова" !in texts) checkout.scrollBy(0, 300).also { StartApp.settle(200); texts += StartApp.texts(checkout) } }
        assertTrue(texts.toString(), "Мария Петрова" in texts)
    }

    @Test
    fun personalDataPolicyLinkOpensThePolicyInTheBrowserPage() {
        val (_, activity) = openRecipientScreen()
        activity.findViewById<View>(R.id.choose_recipient_edit_personal_data_policy).performClick()
        StartApp.settle()

        assertEquals(R.id.browser_page_fragment, activity.navController?.currentDestination?.id)
        val page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<BrowserPageFragment>().single()
        assertEquals("https://shop.example/personalization", shadowOf(page.webView).lastLoadedUrl)
    }

    /** Signs in with goods in the cart and goes from the cart tab through the checkout to its recipient screen. */
    private fun openRecipientScreen(): Pair<HostApp, MainActivity> {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-recipient"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-recipient").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        app.backend.state.carts["s-recipient"] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1); checkout.pickupStore = "101"; checkout.date = LocalDate.now().plusDays(1).toString() }

        // To the checkout as CheckoutTest goes: the cart tab, then its paying button.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        press(activity.findViewById(R.id.checkout_butt_big_butt))
        StartApp.settle()

        // The recipient card's "change", found page by page.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(10) { if (list.findViewById<View>(R.id.change_recipient_chnage_button) == null) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        list.findViewById<View>(R.id.change_recipient_chnage_button).performClick()
        StartApp.settle()
        assertEquals(R.id.global_choose_recepient_common, activity.navController?.currentDestination?.id)

        return app to activity
    }

    @Test
    fun guestsSignInOnTheRecipientScreenOpensTheSignIn() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        app.backend.state.carts[""] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        press(activity.findViewById(R.id.checkout_butt_big_butt))
        StartApp.settle()
        assertEquals(R.id.global_choose_recepient_common, activity.navController?.currentDestination?.id)

        activity.findViewById<View>(R.id.choose_recipient_unauthorized_login_button).performClick()
        StartApp.settle()
        assertEquals(R.id.global_authorization_entry_point, activity.navController?.currentDestination?.id)
    }

    @Test
    fun recipientListWithAFamilyMemberShowsOpaque() {
        // Анна (u-1) invited a second customer, Иван (u-2), who accepted: he is a second recipient, so the screen opens on the list.
        val backend = (RuntimeEnvironment.getApplication() as HostApp).backend
        backend.state.list("users").add(JsonParser.parseString("""{"user": {"id": "u-2", "phone": "79990000002", "name": {"first": "Иван"}}}"""))
        backend.state.sessions += mapOf("s-1" to "u-1", "s-2" to "u-2")
        listOf("s-1" to "/invite", "s-2" to "").forEach { (session, path) ->
            OkHttpClient().newCall(Request.Builder().url(backend.url + "/v2/users/self/family" + path).header("Cookie", "${StoreBackend.SESSION_COOKIE}=$session")
                .post("""{"phone": "79990000002"}""".toRequestBody()).build()).execute().close()
        }
        val (_, activity) = openRecipientScreen()

        val list = activity.findViewById<RecyclerView>(R.id.choose_recipient_recycle)
        val another = activity.findViewById<View>(R.id.choose_recipient_another)
        StartApp.settleUntil { "Иван" in StartApp.texts(list) }
        assertTrue(StartApp.texts(list).toString(), "Иван" in StartApp.texts(list) && list.isShown && another.isShown)
        assertEquals(1f, list.alpha, 0f)
        assertEquals(1f, another.alpha, 0f)
    }
}
