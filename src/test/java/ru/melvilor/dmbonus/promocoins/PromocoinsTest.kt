package ru.melvilor.dmbonus.promocoins

import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.promocoins.navigation.PromocoinsNavigatorImpl
import ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromocoinsAdsFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromoInfoFragment
import ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetFragment
import ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeSheetFragment
import ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainFragment
import ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesFragment
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsPrizeItemView
import ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** The promocoins screen, opened from the profile's promocoins row: its coins card shows the stand-in's balance, a prize is taken for coins and its promocode shows, the rules show, the prizes card lists the prize taken. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PromocoinsTest {

    /**
     * setup() runs the activity through create, start and resume. The controller is kept so a test
     * can move the activity through later lifecycle steps.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    /**
     * This is the same activity instance the controller drives, so it stays valid across the pause
     * and restart in the background test.
     */
    private val activity = controller.get()

    @Test
    fun promocoinsRowShowsTheBalance() {
        val screen = openPromocoins()
        val coins = views(screen.requireView()).filterIsInstance<PromocoinsWidgetCardItemView>()
        // Matching the whole text with == means that a text such as "1300" does not count as the
        // balance.
        assertTrue(coins.map { StartApp.texts(it) }.toString(), coins.any { card -> StartApp.texts(card).any { it == "300" } })
    }

    /** A goods' button opens its prize sheet, whose button takes it: the stand-in spends its cost and the promocode sheet shows the code. The coins card opens the rules. */
    @Test
    fun prizeIsTakenForCoinsAndRulesShow() {
        // The shop is saved after the screen opens and before any prize is tapped, under the key
        // "required_address_data", as Gson JSON of a STORE address with id "101".
        val screen = openPromocoins()
        // The user has chosen a shop to take orders in (what the required-address screens save), so the prize can be taken.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString("required_address_data", Gson().toJson(RequiredAddressDataModel("101", "Магазин на Тверской", null, null, RequiredAddressType.STORE)))
            .commit()
        val recycler = views(screen.requireView()).filterIsInstance<RecyclerView>().first()
        // Each position is scrolled into view because RecyclerView only creates views for rows on
        // screen. firstNotNullOf throws if no position shows a prize card.
        val prize = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<PromocoinsPrizeItemView>().firstOrNull { it.isShown }
        }
        // The first shown button on the prize card opens its PrizeSheetFragment, which single()
        // expects to be the only one.
        tap(views(prize).filterIsInstance<ButtonItemView>().first { it.isShown })
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PrizeSheetFragment>().single()
        // The sheet's button is picked by its exchange label.
        tap(views(sheet.requireView()).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.promocoins_prize_sheet_exchange_button) in StartApp.texts(it) })
        val user = (activity.application as HostApp).backend.state.section("promocoins").getAsJsonObject("users").getAsJsonObject("79990000001")
        StartApp.settleUntil { user.getAsJsonArray("prizes").size() == 1 && fragments(activity.supportFragmentManager.fragments).any { it is PromocodeSheetFragment } }
        // The balance of 300 shown before, minus the prize's cost of 150, leaves 150.
        assertEquals(300 - 150, user["coins"].asInt)
        assertEquals(1, user.getAsJsonArray("prizes").size())
        // The promocode sheet opens in its place and shows the promocode the stand-in issued.
        val issued = user.getAsJsonArray("prizes")[0].asJsonObject["promocode"].asJsonObject["text"].asString
        val promocode = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromocodeSheetFragment>().single()
        assertTrue(StartApp.texts(promocode.requireView()).toString(), issued in StartApp.texts(promocode.requireView()))

        // The coins card sits at the top of the list. After the exchange its text is "150", and a
        // click on it opens the rules.
        recycler.scrollToPosition(0)
        StartApp.settle(500)
        views(recycler).filterIsInstance<PromocoinsWidgetCardItemView>().first { card -> StartApp.texts(card).any { it == "150" } }.performClick()
        StartApp.settle(2000)
        val rules = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromoInfoFragment>().single()
        val texts = StartApp.texts(rules.requireView())
        // The rules must show the sentence formatted with the argument 3.
        assertTrue(texts.toString(), activity.getString(R.string.promocoins_info_sheet_full_third_paragraph_second_sentence, 3) in texts)

        // The prizes card opens the user's prizes: the one taken, the seed's goods p-2.
        rules.dismiss()
        recycler.scrollToPosition(0)
        StartApp.settle(1000)
        views(recycler).filterIsInstance<PromocoinsWidgetCardItemView>().first { card -> activity.getString(R.string.promocoins_prizes_screen_name) in StartApp.texts(card) }.performClick()
        StartApp.settle(2000)
        // The filter keeps only the resumed PrizesFragment, so other instances still held by the
        // fragment manager are not counted.
        val prizes = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PrizesFragment>().single { it.isResumed }
        assertTrue(StartApp.texts(prizes.requireView()).toString(), "Мяч" in StartApp.texts(prizes.requireView()))
    }

    /** Back in the app after it went to the background, a prize taken still updates the coins card. */
    @Test
    fun prizeTakenAfterReturningToTheAppUpdatesTheCoins() {
        val screen = openPromocoins()
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString("required_address_data", Gson().toJson(RequiredAddressDataModel("101", "Магазин на Тверской", null, null, RequiredAddressType.STORE)))
            .commit()
        val recycler = views(screen.requireView()).filterIsInstance<RecyclerView>().first()
        // Pausing and stopping, then restarting and resuming, plays the user leaving the app and
        // coming back, with the screen opened before.
        controller.pause().stop()
        controller.restart().start().resume()
        StartApp.settle()
        // After the return the test waits until the list holds more than its first item before
        // looking for a prize.
        StartApp.settleUntil { recycler.adapter!!.itemCount > 1 }
        val prize = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<PromocoinsPrizeItemView>().firstOrNull { it.isShown }
        }
        tap(views(prize).filterIsInstance<ButtonItemView>().first { it.isShown })
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PrizeSheetFragment>().single()
        tap(views(sheet.requireView()).filterIsInstance<ButtonItemView>().first { activity.getString(R.string.promocoins_prize_sheet_exchange_button) in StartApp.texts(it) })
        recycler.scrollToPosition(0)
        // The same check serves the wait and the final assertion.
        val updated = { views(recycler).filterIsInstance<PromocoinsWidgetCardItemView>().any { card -> StartApp.texts(card).any { it == "150" } } }
        StartApp.settleUntil(updated)
        assertTrue(updated())
    }

    /** Signs in and opens the promocoins screen from the profile's promocoins row (the campaign's banner). */
    /** The promocoins navigator's ads sheet shows the advertiser's text it is given; its button closes it. */
    @Test
    fun adsSheetShowsTheAdvertisersText() {
        // The pause lets the freshly set-up activity finish its start before navigating.
        StartApp.settle(1000)
        val component = (activity.application as HostApp).generatedComponent() as AppComponentImpl
        // The navigator is built on the app's own navigation host and handed the advertiser's text
        // directly, with no screen leading to it.
        PromocoinsNavigatorImpl(component.navigationHostProvider.get()).openAdsSheet("Реклама: ООО «Зоо»")
        StartApp.settle(1000)

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromocoinsAdsFragment>().single()
        assertTrue(StartApp.texts(sheet.requireView()).toString(), "Реклама: ООО «Зоо»" in StartApp.texts(sheet.requireView()))
        tap(views(sheet.requireView()).filterIsInstance<ButtonItemView>().single())
        // A sheet that is still added but already being removed counts as closed.
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is PromocoinsAdsFragment && it.isAdded && !it.isRemoving })
    }

    /**
     * Signs in, then scrolls the profile list row by row until the "Зоомонеты" row is shown,
     * because off-screen rows have no views to search.
     */
    private fun openPromocoins(): PromocoinsMainFragment {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val row = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { "Зоомонеты" in StartApp.texts(it) }
        }
        row.performClick()
        // The long pause lets the promocoins screen load before its fragment is looked up.
        StartApp.settle(3000)
        // single fails unless exactly one PromocoinsMainFragment is resumed.
        return fragments(activity.supportFragmentManager.fragments).filterIsInstance<PromocoinsMainFragment>().single { it.isResumed }
    }

    private fun tap(button: ButtonItemView) {
        // The button takes its click from a touch on its first child, its background, rather than
        // on itself.
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // ACTION_UP comes 10 ms after ACTION_DOWN, at the same point, so the pair reads as a tap.
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Each tap is followed by a pause long enough for the sheet or request it starts.
        StartApp.settle(2000)
    }
}
