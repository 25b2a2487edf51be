package ru.melvilor.dmbonus.dolyame

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver
import ru.tinkoff.dolyame.sdk.DolyameSdk
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

/**
 * The app opens the instalment SDK as the basket's Dolyame delegate does (a DolyameObserver on the host's result
 * registry, DolyameSdk.openDolyame): the SDK loads its partner's config from the stand-in (its service_url setting
 * points there), shows its onboarding once, and its continue opens the phone screen with the buyer's phone filled in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class DolyameStartTest {

    @Test
    fun openDolyameShowsTheOnboardingThenThePhoneScreen() {
        val app = ApplicationProvider.getApplicationContext<HostApp>()
        app.getSharedPreferences("bnpl_sdk_settings", Context.MODE_PRIVATE).edit()
            .putString("service_url", "${app.backend.url}/dolyame/").commit()
        val host = Robolectric.buildActivity(MainActivity::class.java).create()
        val observer = DolyameObserver(host.get().activityResultRegistry, "DOLYAME_PAY") {}
        host.get().lifecycle.addObserver(observer)
        host.start().postCreate(null).resume().visible()
        StartApp.settle()

        DolyameSdk.openDolyame(host.get(), observer, purchase)
        val intent = shadowOf(host.get()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val sdkClass = Class.forName(intent.component!!.className) as Class<Activity>
        val sdk = Robolectric.buildActivity(sdkClass, intent).setup().get()
        StartApp.settle()

        val onboarding = StartApp.texts(sdk.window.decorView)
        assertTrue(onboarding.toString(), sdk.getString(R.string.dolyame_onboarding_title) in onboarding)
        click(sdk.window.decorView, sdk.getString(R.string.dolyame_onboarding_continue))
        StartApp.settle()

        val phone = sdk.findViewById<View>(R.id.sil_phone_number)
        assertTrue(phone != null && phone.isShown)
        val field = phone.findViewById<TextView>(R.id.edit_text)
        assertEquals("+7 (999) 000-00-01", field.text.toString())
    }

    private fun click(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        assertTrue("no \"$text\" shown", find(root)?.performClick() == true)
    }

    private val purchase = DolyamePurchase(
        partner = DolyamePurchase.Partner(id = "dmbonus"),
        order = DolyamePurchase.Order(
            id = "order-1", amount = 4000.0, prepaidAmount = 0.0,
            items = listOf(DolyamePurchase.OrderItem(name = "Когтеточка", quantity = 2, price = 2000.0)), mcc = 5995,
        ),
        clientInfo = DolyamePurchase.ClientInfo(id = "u-1", phone = "+79990000001"),
    )
}
