package ru.melvilor.dmbonus.catalog

import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import ru.melvilor.dmbonus.domain.legacy.model.goods.size.SizeType
import ru.melvilor.dmbonus.domain.legacy.model.goods.size.SizeTypeMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** The host with the new size selection on among the debug menu's local flag values, as a tester sets it. */
class NewSizeSelectionHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.NewSizeSelection.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * With the new size selection on, "to cart" on a product with sizes and none chosen opens the size selection sheet with the stand-in's sizes; the size
 * chosen there becomes the page's size, and "to cart" then puts that size in the stand-in's cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NewSizeSelectionHostApp::class)
class SizeSelectionTest {

    private val backend = (RuntimeEnvironment.getApplication() as HostApp).backend

    /** The buy button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        val background = button.findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()
    }

    @Test
    fun toCartWithoutASizeOpensTheSizeSheetAndTheChosenSizeGoesToTheCart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1006/")).setup().get()
        StartApp.settle()
        activity.findViewById<RecyclerView>(R.id.product_page_new_recycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        StartApp.settle(500)
        val buy = activity.findViewById<View>(R.id.product_page_product_to_basket).findViewById<View>(R.id.product_to_basket_buy)
        press(buy)

        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val sizes = StartApp.texts(sheet)
        assertTrue(sizes.toString(), "S" in sizes && "M" in sizes)
        val m = sheet.findViewById<RecyclerView>(R.id.size_selector_size_variants_list).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.size_variant_russian_size).text == "M" }
        }
        m.findViewById<View>(R.id.uikit_size_item).performClick()
        StartApp.settle(500)
        press(sheet.findViewById(R.id.base_bottom_sheet_bottom_button))

        press(buy)
        assertEquals(1, backend.state.carts[""]?.lines?.get("1006-m")?.quantity)
    }

    @Test
    fun aCupSizeEndingInDOrFIsNumberAndLetter() {
        assertEquals(SizeType.Hybrid(75, 'D'), SizeTypeMapper().format("75D"))
        assertEquals(ru.melvilor.dmbonus.model.goods.size.SizeType.Hybrid(80, 'f'), ru.melvilor.dmbonus.model.goods.size.SizeTypeMapper().format("80f"))
        assertEquals(ru.melvilor.dmbonus.model.product.size.SizeType.Hybrid(70, 'F'), ru.melvilor.dmbonus.model.product.size.SizeTypeMapper().format("70F"))
    }
}
