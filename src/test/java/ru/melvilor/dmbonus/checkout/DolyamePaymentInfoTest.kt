/*
 * DolyameHostApp turns on the Dolyame flag among the local flag values before the app starts. The
 * test then seeds a signed-in session and a pickup cart for tomorrow, presses the basket's
 * checkout button and scrolls the checkout list until a TextView with the link text turns up. It
 * fires that text's last ClickableSpan, then checks the navigation destination, that the info
 * sheet is resumed and that its top texts are shown.
 */
package ru.melvilor.dmbonus.checkout

import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo.DolyamePaymentInfoFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/** The host with Dolyame's instalments on among the debug menu's local flag values, as a tester sets it. */
class DolyameHostApp : HostApp() {
    override fun onCreate() {
        // commit writes synchronously, so the values are already stored when super.onCreate reads
        // the preferences; an asynchronous write could be too late.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.TinkoffDolyame.key, true)
            .commit()
        // Runs after the flags are written, because the app reads them while it starts.
        super.onCreate()
    }
}

/** With Dolyame on, the checkout's payment block offers Dolyame within the bank's limits; the link in its row opens the Dolyame info sheet with the stand-in's texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DolyameHostApp::class)
class DolyamePaymentInfoTest {

    /**
     * The button's background is found among its direct children only, unlike the kit helper in
     * the courier test.
     */
    @Test
    fun checkoutDolyameLinkOpensItsInfoSheet() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // The key of the session must match the cookie value and the carts key.
        app.backend.state.sessions["s-dolyame"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-dolyame").apply { path = "/"; version = 0 })
        // Without the logged-in flag the app would not treat the user as signed in.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        // A pickup cart (store "101", tomorrow) with one unit of "p-1".
        app.backend.state.carts["s-dolyame"] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1); checkout.pickupStore = "101"; checkout.date = LocalDate.now().plusDays(1).toString() }

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        // Acts like tapping the basket tab.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        // children lists only the direct children, so the background must sit right under the
        // button.
        val background = activity.findViewById<ViewGroup>(R.id.checkout_butt_big_butt).children.first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        // DOWN then UP with one timestamp makes a tap at (1, 1) that the background turns into a
        // click.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()

        // The Dolyame row's "more" link, down in the payment block.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Depth first in preorder: the view itself, then each child's subtree in order.
        fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        // Searched again on every call, because scrolling rebinds the list's rows.
        fun link() = views(list).filterIsInstance<TextView>().firstOrNull { "Подробнее" in it.text.toString() }
        // Up to ten scrolls of 300 px, stopping once the link text is present.
        repeat(10) { if (link() == null) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        // Throws NullPointerException if ten scrolls did not bring the row into view.
        val row = link()!!
        (row.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).last().onClick(row) }
        StartApp.settle()

        assertEquals(R.id.global_open_dolyame_payment_info, activity.navController?.currentDestination?.id)
        // The sheet is a child fragment of a top fragment, so the search goes one level down;
        // single throws unless exactly one is found.
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DolyamePaymentInfoFragment>().single()
        assertTrue(sheet.isResumed)
        // Scrolling to the top lays out the title rows, whose texts are checked below.
        sheet.requireView().findViewById<RecyclerView>(R.id.dolyame_payment_info_recycler).scrollToPosition(0)
        StartApp.settle(500)
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), "Оплата долями" in texts && "Разделите оплату заказа на четыре части без переплаты" in texts)
    }
}
