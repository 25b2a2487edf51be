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
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoFragment
import ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.MokkaPaymentInfoInitializer
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.BasketCart
import stubs.backend.StoreBackend
import stubs.backend.checkout

/** The host with Mokka's instalments on among the debug menu's local flag values, as a tester sets it. */
class MokkaHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.Mokka.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * With Mokka on, the checkout's payment block offers Mokka's instalments; the link in its row opens the Mokka payment
 * info sheet, which shows the store's Mokka texts (its tariffs, the first with the order's sum, and how to pay).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MokkaHostApp::class)
class MokkaPaymentInfoTest {

    /** On a device in Moscow's zone with an Arabic locale, the sheet's date format still writes UTC with ASCII digits, as its Z says. */
    @Test
    fun dateFormatWritesUtcWithAsciiDigits() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            val format = MokkaPaymentInfoInitializer(1).invoke() as SimpleDateFormat
            assertEquals("1970-01-01T00:00:00.000Z", format.format(Date(0)))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }

    @Test
    fun checkoutMokkaLinkOpensItsInfoSheet() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-mokka"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-mokka").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        app.backend.state.carts["s-mokka"] = BasketCart().apply { lines["p-1"] = BasketCart.Line(1); checkout.pickupStore = "101"; checkout.date = LocalDate.now().plusDays(1).toString() }

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_basket
        StartApp.settle()
        val background = activity.findViewById<ViewGroup>(R.id.checkout_butt_big_butt).children.first { it is ButtonBackgroundView }
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()

        // The Mokka row's "more" link, down in the payment block.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        fun link() = views(list).filterIsInstance<TextView>().firstOrNull { "Подробнее" in it.text.toString() }
        repeat(10) { if (link() == null) list.scrollBy(0, 300).also { StartApp.settle(200) } }
        val row = link()!!
        (row.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).last().onClick(row) }
        StartApp.settle()

        assertEquals(R.id.global_open_mokka_payment_info, activity.navController?.currentDestination?.id)
        val sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MokkaPaymentInfoFragment>().single()
        val texts = StartApp.texts(sheet.requireView()).toMutableList()
        sheet.requireView().findViewById<RecyclerView>(R.id.mokka_payment_info_recycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        StartApp.settle(500)
        texts += StartApp.texts(sheet.requireView())
        // The tariff's title carries the order's sum (the checkout passes it as the payment).
        assertTrue(texts.toString(), "Оплата частями с Мокка" in texts && texts.any { it.startsWith("4 платежа по ") } && "Как оплатить" in texts)
    }
}
