package ru.melvilor.dmbonus.cumulativediscount

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountView
import ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * The profile's cumulative discounts row lists the programme's brands with the level the user's orders reached
 * (the seed's orders of "Кубики" goods, 5970 ₽, reach its 5% and are 4030 ₽ short of its 10%); a brand the user has not
 * bought opens its about sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class CumulativeDiscountsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun brandsShowTheReachedLevel() {
        val screen = openCumulativeDiscounts()
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), "Ваша скидка 5% на Кубики" in texts)
        assertTrue(texts.toString(), "До скидки 10% осталось 4030 ₽" in texts)
        assertTrue(texts.toString(), "Копите на скидку Хвост" in texts)
    }

    @Test
    fun brandNotBoughtOpensItsAbout() {
        val screen = openCumulativeDiscounts()
        views(screen.requireView()).filterIsInstance<CumulativeDiscountView>()
            .single { "Копите на скидку Хвост" in StartApp.texts(it) }.performClick()
        StartApp.settle(2000)

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AboutCumulativeDiscountFragment>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), texts.any { "Хвост" in it && "2" in it })
        assertTrue(texts.toString(), activity.getString(R.string.cumulative_discount_about_first_button) in texts)
    }

    /** Signs in and opens the cumulative discounts from the profile's row. */
    private fun openCumulativeDiscounts(): Fragment {
        signIn(activity)
        // The brand whose next level is in progress loops its indicator animation for as long as it is shown. Robolectric's
        // choreographer moves the clock on each frame it is asked for, so an idle of the looper never ends while that runs;
        // paused, it draws frames only as StartApp.settle moves the clock.
        ShadowChoreographer.setPaused(true)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.cumulative_discounts)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
        // The screen's class is internal to the app's code; it is found by its name.
        return fragments(activity.supportFragmentManager.fragments).single { it.javaClass.simpleName == "CumulativeDiscountFragment" && it.isResumed }
    }
}
