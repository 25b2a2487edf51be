package ru.melvilor.dmbonus.reviews

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsContainerFragment
import ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.MyQuestionsFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** A signed-in user's link /profile/questions opens their questions and answers; the questions tab lists the question they asked, with its count in the tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MyQuestionsTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun ownQuestionIsListedInItsTab() {
        signIn()
        controller.newIntent(StartApp.intent("https://petstore.example/profile/questions"))
        StartApp.settle(3000)

        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MyQuestionsContainerFragment>().single { it.isResumed }
        val questions = fragments(screen.childFragmentManager.fragments).filterIsInstance<MyQuestionsFragment>().single()
        assertTrue(StartApp.texts(questions.requireView()).toString(), "Подойдёт ли корм котёнку?" in StartApp.texts(questions.requireView()))
        assertEquals(activity.getString(R.string.questions_all_with_count, "1"), screen.binding.tabs.getTabAt(0)!!.text.toString())
    }

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.top_nav_graph_profile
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
