package ru.melvilor.dmbonus.scanner

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.scanner.presentation.BarcodeScannerFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/**
 * The main page's scanner icon opens the barcode scanner (the camera allowed); a barcode of the stand-in's goods 1005,
 * handed to the callback the camera's analyzer reports decoded codes to, opens that goods' product page. Without the
 * camera, the icon leads to the holder page that asks for it, which opens the scanner once it is allowed. Goods opened
 * from a scan (alone, or picked from the carousel of several found for one code) stay in the scanner's history sheet,
 * whose rows open the goods again and delete it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BarcodeScannerTest {

    @Test
    fun scannedBarcodeOpensTheProductPageOfItsGoods() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()

        activity.findViewById<View>(R.id.main_page_appbar_search_item)
            .findViewById<View>(ru.melvilor.dmbonus.uikit.R.id.end_icon).performClick()
        val scanner = idleUntil { find(activity.supportFragmentManager)?.takeIf { it.isResumed } }
        assertNotNull("the scanner is not shown", scanner)

        scanner!!.viewModel.onBarcodeScanned("4600000000055")

        val title = idleUntil {
            activity.findViewById<TextView>(R.id.header_item_title)?.takeIf { it.isShown && it.text.isNotEmpty() }
        }
        assertEquals("Когтеточка", title?.text?.toString())
    }

    @Test
    fun withoutTheCameraTheHolderAsksForItAndOpensTheScannerOnceAllowed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        val activity = controller.get()
        StartApp.settle()

        activity.findViewById<View>(R.id.main_page_appbar_search_item)
            .findViewById<View>(ru.melvilor.dmbonus.uikit.R.id.end_icon).performClick()
        val title = idleUntil { activity.findViewById<TextView>(R.id.barcode_scanner_title)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals(activity.getString(R.string.omni_prices_holder_title), title?.text?.toString())

        // Allowed in the system's dialog or settings: back in the app, the holder gives way to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        assertNotNull("the scanner is not shown", idleUntil { find(activity.supportFragmentManager)?.takeIf { it.isResumed } })
    }

    @Test
    fun scannedGoodsStayInTheHistoryWhichOpensAndDeletesThem() {
        val activity = openScanner()
        scanner(activity).viewModel.onBarcodeScanned("4600000000055")
        assertEquals("Когтеточка", productTitle(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        val row = idleUntil { historyRow(activity, "Когтеточка") }
        assertNotNull("the history does not show the scanned goods", row)
        row!!.findViewById<View>(R.id.goods_preview_main_container).performClick()
        assertEquals("Когтеточка", productTitle(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { historyRow(activity, "Когтеточка") }!!.findViewById<View>(R.id.goods_preview_delete).performClick()
        assertTrue("the deleted goods stays in the history", idleUntil { scanner(activity).historyAdapter?.takeIf { it.itemCount == 0 } } != null)
    }

    @Test
    fun goodsPickedFromSeveralFoundForOneCodeOpensAndJoinsTheHistory() {
        val activity = openScanner()
        scanner(activity).viewModel.onBarcodeScanned("4600000000079")
        val card = idleUntil { scanner(activity).productsCarousel?.let { findText(it, "Лежанка") } }
        assertNotNull("the carousel does not show the found goods", card)
        generateSequence(card) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals("Лежанка", productTitle(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        assertNotNull("the picked goods is not in the history", idleUntil { historyRow(activity, "Лежанка") })
    }

    /** A barcode that none of the stand-in's goods carries opens nothing: a snackbar says no goods were found, the scanner stays. */
    @Test
    fun barcodeOfNoGoodsSaysNoneIsFound() {
        val activity = openScanner()
        scanner(activity).viewModel.onBarcodeScanned("4600000009999")

        val message = activity.getString(R.string.barcode_scanner_no_products_for_barcode_error)
        assertNotNull("no snackbar says that nothing was found", idleUntil { findText(activity.window.decorView, message) })
        assertTrue(scanner(activity).isResumed)
    }

    /** Main page (camera allowed) → the search field's scanner icon → the scanner, resumed. */
    private fun openScanner(): MainActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle()
        activity.findViewById<View>(R.id.main_page_appbar_search_item)
            .findViewById<View>(ru.melvilor.dmbonus.uikit.R.id.end_icon).performClick()
        assertNotNull("the scanner is not shown", idleUntil { find(activity.supportFragmentManager)?.takeIf { it.isResumed } })
        return activity
    }

    private fun scanner(activity: MainActivity) = find(activity.supportFragmentManager)!!

    private fun productTitle(activity: MainActivity) = idleUntil {
        activity.findViewById<TextView>(R.id.header_item_title)?.takeIf { it.isShown && it.text.isNotEmpty() }
    }?.text?.toString()

    /** The history sheet's row naming [name], once the scanner is back on screen. */
    private fun historyRow(activity: MainActivity, name: String): View? {
        val scanner = find(activity.supportFragmentManager)?.takeIf { it.isResumed } ?: return null
        val recycler = scanner.view?.findViewById<RecyclerView>(R.id.barcode_history_recycler) ?: return null
        return (0 until recycler.childCount).map(recycler::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.goods_preview_name)?.text?.toString() == name }
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun find(manager: FragmentManager): BarcodeScannerFragment? = manager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? BarcodeScannerFragment ?: find(f.childFragmentManager)
    }

    /** Runs the main looper in 50 ms steps until [check] gives a value (the lookup's answer comes from a worker thread). */
    private fun <T> idleUntil(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }
}
