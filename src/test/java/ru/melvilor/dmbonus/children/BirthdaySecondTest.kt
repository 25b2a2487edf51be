/*
 * Signs a user in, stores a child for them through the backend's HTTP API, then hands the running
 * activity a birthday deep link and reads the resumed birthday page's catalog list. The test
 * checks the greeting and which shelves show, then taps one card's "to cart" and reads the cart
 * back from the backend state. Each test gets its own activity from the field initializers, and
 * `press` settles the looper after its tap so the cart request has time to land.
 */
package ru.melvilor.dmbonus.children

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/**
 * A push's link /profile/children/{id}/hb (DeepLinkRouter -> ChildNavigator.saveChildName) opens a signed-in user's
 * child's birthday page: the greeting, the shelves of the stand-in's birthday catalog links; "to cart" on a shelf's
 * goods puts it in the user's cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BirthdaySecondTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts from a freshly set-up
     * activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val backend = (activity.application as HostApp).backend

    @Test
    fun birthdayLinkShowsShelvesWhoseGoodsGoToTheCart() {
        signIn(activity)
        // The session key is the one whose value is user u-1, as `signIn` left it; the child
        // request and the cart check below both go under this key.
        val session = backend.state.sessions.entries.first { it.value == "u-1" }.key
        // Two years back from today keeps today's month and day, so the child's birthday is today
        // and the page shows the "today and after" greeting.
        val child = """{"name":"Маша","gender":"female","birthday":"${LocalDate.now().minusYears(2)}"}"""
        // The child is posted with the session cookie, so the backend files it under the signed-in
        // user; the link below names child 1.
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2/users/self/children")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=$session")
            .post(child.toRequestBody("application/json".toMediaType())).build()).execute().close()

        // `newIntent` hands the link to the already running activity, the way a push's link
        // arrives.
        controller.newIntent(StartApp.intent("https://petstore.example/profile/children/1/hb"))
        StartApp.settle()

        // `last` takes the newest resumed instance, in case an earlier one still sits in the back
        // stack.
        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BirthdaySecondFragment>().last { it.isResumed }
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.birthday_second_catalog_root_catalog_recycler)
        val texts = StartApp.texts(recycler)
        assertTrue(texts.toString(), activity.getString(R.string.birthday_second_banner_title_today_and_after, "Маша") in texts)
        // The pets' link has four goods in stock; the toys' link has two, too few for a shelf.
        assertTrue(texts.toString(), "Зоотовары" in texts && "Когтеточка" in texts)
        assertTrue(texts.toString(), "Игрушки" !in texts)

        // The card is picked by its own texts, so the tap below lands on the shelf item for that
        // product.
        val card = views(recycler).filterIsInstance<GoodItemView>().first { "Когтеточка" in StartApp.texts(it) }
        press(card.findViewById(R.id.good_item_add_to_cart_buy))

        // The cart is keyed by the same session, and line "1005" is the product of the card just
        // tapped; a quantity of 1 means a single add.
        assertEquals(1, backend.state.carts[session]?.lines?.get("1005")?.quantity)
    }

    /** A button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        // The click is taken from the background view found by id, not from the outer button.
        val background = button.findViewById<View>(R.id.button_background_custom)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // UP follows DOWN by 10 ms at the same point, so the pair reads as a plain tap.
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The long settle lets the add-to-cart call reach the backend before the caller checks the
        // cart.
        StartApp.settle(2000)
    }
}
