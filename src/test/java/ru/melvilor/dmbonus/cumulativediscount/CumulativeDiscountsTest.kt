package ru.melvilor.dmbonus.cumulativediscount

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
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
        signIn()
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

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        StartApp.settleUntil { "79990000001" in (activity.application as HostApp).backend.state.auth.sentCodes }
        val sent = (activity.application as HostApp).backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
        StartApp.settleUntil { StartApp.signedIn() }
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    private fun tapButton(@StringRes text: Int) {
        val background = views(topView()).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(text) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
