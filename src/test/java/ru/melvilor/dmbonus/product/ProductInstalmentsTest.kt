package ru.melvilor.dmbonus.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.zoo.R

/** The host with Mokka's and Dolyame's instalments on among the debug menu's local flag values, as a tester sets them. */
class InstalmentsHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.Mokka.key, true)
            .putBoolean(FeatureFlag.TinkoffDolyame.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * The product card of goods 1006 (2 490 ₽, its card customized with the price block, which holds the instalment blocks)
 * shows a block for each service whose limits in the stand-in's bank limits take the price; tapping one opens that
 * service's info sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InstalmentsHostApp::class)
class ProductInstalmentsTest {

    /** Opens the card, taps the instalment block whose text ends with [service] and answers the texts of the sheet, its [sheetList] scrolled through. */
    private fun openSheet(service: String, destination: Int, sheetList: Int): List<String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1006/")).setup().get()
        StartApp.settle()
        val list = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
        var block: NotificationItemView? = null
        for (position in 0 until list.adapter!!.itemCount) {
            block = views(list).filterIsInstance<NotificationItemView>()
                .firstOrNull { b -> views(b).any { it is TextView && it.text.toString().endsWith("— $service") } }
            if (block != null) break
            list.scrollToPosition(position)
            StartApp.settle(100)
        }
        assertNotNull("no $service block", block)
        block!!.findViewById<View>(R.id.uikit_notification_item_view_background).performClick()
        StartApp.settle()
        assertEquals(destination, activity.navController?.currentDestination?.id)
        val sheet = activity.findViewById<RecyclerView>(sheetList)
        return (0 until sheet.adapter!!.itemCount).flatMap { position ->
            sheet.scrollToPosition(position)
            StartApp.settle(100)
            StartApp.texts(activity.window.decorView)
        }.map { it.replace('\u00A0', ' ') }.distinct()
    }

    @Test
    fun mokkaBlockOpensTheMokkaSheetWithTheStoresLimit() {
        val texts = openSheet("Частями с Мокка", R.id.product_mokka_payment_info_fragment, R.id.mokka_payment_info_recycler)
        // The terms name Mokka's least sum from the stand-in's bank limits.
        assertTrue(texts.toString(), "Мокка: оплата частями" in texts && texts.any { it.startsWith("Сумма заказа от 600") } && "Узнать свой лимит" in texts)
    }

    @Test
    fun dolyameBlockOpensTheDolyameSheetWithThePayment() {
        val texts = openSheet("Долями", R.id.product_dolyame_payment_info_fragment, R.id.dolyame_payment_info_recycler)
        // A quarter of the price is each of the four payments.
        assertTrue(texts.toString(), "Оплата долями" in texts && texts.any { it.startsWith("Оплатите покупку четырьмя платежами по 622,5") })
    }
}
