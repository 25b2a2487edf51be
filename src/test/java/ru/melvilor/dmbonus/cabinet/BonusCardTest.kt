package ru.melvilor.dmbonus.cabinet

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.presentation.bonus.add.BonusAddInputFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.BonusDeleteFragment
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment2
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * The profile's bonus card row opens the bonus card screen, which shows the card's balance, its QR code and its
 * operations from the stand-in; its join button opens the join screen, where another card is merged into the main one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BonusCardTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun bonusRowShowsTheCardBalance() {
        val screen = openBonusCard()
        val card = screen.requireView().findViewById<View>(R.id.cabinet_bonus_loyalty)
        assertTrue(StartApp.texts(card).toString(), StartApp.texts(card).any { "350" in it })
    }

    /** The toolbar's back icon is tinted apart from the toolbar's own background, so it shows. */
    @Test
    fun toolbarBackIconShows() {
        val screen = openBonusCard()
        assertNotEquals(activity.getColor(R.color.base_light4), screen.toolbar!!.left.imageTintList?.defaultColor)
    }

    /** The operations history lists the card's operations from the stand-in (one per order that gave bonuses). */
    @Test
    fun operationsListShowsTheCardsOperations() {
        val screen = openBonusCard()
        val recycler = screen.requireView().findViewById<RecyclerView>(R.id.cabinet_bonus_recycler)
        val texts = (0 until recycler.adapter!!.itemCount).flatMap { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            StartApp.texts(recycler)
        }
        val codes = backend().state.list("orders").map { it.asJsonObject }
            .filter { it["userId"].asString == "u-1" && it["bonus"].asDouble > 0.0 }.map { it["code"].asString }
        assertTrue(codes.isNotEmpty())
        codes.forEach { code -> assertTrue(texts.toString(), texts.any { code in it }) }
    }

    /** The QR code that the till scans carries the card's code from the stand-in. */
    @Test
    fun qrCodeCarriesTheCardNumber() {
        val screen = openBonusCard()
        val bitmap = (screen.qrImage!!.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("2000000000017", code)
    }

    /** A second card is joined with the main one on the join screen: the stand-in drops it and moves its bonuses. */
    @Test
    fun joiningAnotherCardRemovesItInTheStandIn() {
        val user = backend().state.user("u-1")!!
        val join = openJoinScreen()
        tap(views(join.requireView()).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.bonus_join_with_main) in StartApp.texts(it) })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle(3000)
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).any { it is CabinetBonusFragment2 && it.isResumed } && user.getAsJsonArray("otherCards").size() == 0 }

        assertEquals(0, user.getAsJsonArray("otherCards").size())
        assertEquals(400.0, user["bonusBalance"].asDouble, 0.0)
        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is CabinetBonusFragment2 && it.isResumed })
    }

    /** The join screen's plus icon opens the sheet where a new card's number is entered. */
    @Test
    fun joinScreenPlusOpensTheCardAdding() {
        val join = openJoinScreen()
        StartApp.passTapDebounce()
        join.requireView().findViewById<DmToolbarView>(R.id.cabinet_bonus_delete_toolbar).right.performClick()
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).any { it is BonusAddInputFragment && it.isResumed } }

        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is BonusAddInputFragment && it.isResumed })
    }

    /** Gives the user a second card (2000000000031, 50 bonuses) and opens the join screen from the bonus card screen. */
    private fun openJoinScreen(): BonusDeleteFragment {
        backend().state.user("u-1")!!.add("otherCards", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("cftId", 1002)
                addProperty("pan", "2000000000031")
                addProperty("cardState", "active")
                addProperty("canBeDeleted", true)
                add("flags", JsonArray())
                add("balance", JsonObject().apply { addProperty("active", 50.0); addProperty("inactive", 0.0) })
            })
        })
        tap(openBonusCard().joinButton!!)
        return fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusDeleteFragment>().single { it.isResumed }
    }

    /** Signs in and opens the bonus card screen from the profile's bonus card row. */
    private fun openBonusCard(): CabinetBonusFragment2 {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.bonus_card)
        val row = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }
        row.performClick()
        StartApp.settle(3000)
        return fragments(activity.supportFragmentManager.fragments).filterIsInstance<CabinetBonusFragment2>().single { it.isResumed }
    }

    private fun backend() = (activity.application as HostApp).backend

    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }
}
