/*
 * Robolectric tests of the help screen's FAQ list, opened from its app-bar chat button under
 * HelpDeskChatHostApp. That host sets the flags for the second navigation and the help desk chat
 * as local values before the app starts. Each test starts MainActivity on the feedback link, lets
 * it settle, taps the chat button with raw touch events and reads the question items in the
 * RecyclerView. The first test follows a question to its answer page. The second replaces the FAQ
 * route with one that answers with the expired-token code, then checks that the list still appears
 * and that a token refresh request was made.
 */
package ru.melvilor.dmbonus.feedback

import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.question.QuestionItemView
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.bonusFaqRoutes

/** The host with the second navigation (which shows the help screen's own app bar) and the help desk chat on among the debug menu's local flag values. */
class HelpDeskChatHostApp : HostApp() {
    override fun onCreate() {
        // commit writes synchronously before super.onCreate, so the flags are already set when
        // startup reads them.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.Navigation2.key, true)
            .putBoolean(FeatureFlag.HelpDeskEddyChat.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * The help screen's app-bar chat button (HelpDeskEddyChat on) opens the FAQ list with the bonus
 * programme's questions, highest sort first; a question opens its page with the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HelpDeskChatHostApp::class)
class HelpListTest {

    @Test
    fun chatButtonOpensTheFaqListAndAQuestionShowsItsAnswer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/feedback/")).setup().get()
        StartApp.settle(2000)
        tapChatButton(activity)
        StartApp.settle(2000)

        // The nav controller's current destination id shows which screen is in front. Because of
        // the safe calls, a missing controller gives null and fails the comparison instead of
        // throwing.
        assertEquals(R.id.help_list_fragment, activity.navController?.currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.help_list_recycler)
        val questions = views(list).filterIsInstance<QuestionItemView>()
        // Only the question items the RecyclerView has laid out are read, so all three must fit on
        // screen. flatMap joins the texts of each item into one list in display order.
        assertEquals(listOf("Как получить бонусную карту?", "Как списать бонусы?", "Сколько действуют бонусы?"), questions.flatMap { StartApp.texts(it) })
        // Clicks the first view in the question's subtree that has a click listener, which may be
        // the item itself or one of its children.
        views(questions.single { "Как списать бонусы?" in StartApp.texts(it) }).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle(2000)

        assertEquals(R.id.help_page_fragment, activity.navController?.currentDestination?.id)
        val answer = activity.findViewById<HtmlTextView>(R.id.help_page_answer).text.toString()
        assertTrue(answer, answer.startsWith("Назовите номер телефона на кассе"))
    }

    /** The FAQ answers the expired-token code (2003) once: the app refreshes the bonus token, asks again and shows the list. */
    @Test
    fun expiredTokenIsRefreshedAndTheFaqListShown() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/feedback/")).setup().get()
        val backend = (activity.application as HostApp).backend
        // bonusFaqRoutes is called inside the handler before this answer is returned, which sets
        // the backend's FAQ routes again. That way the request made after the token refresh gets
        // the questions.
        backend.route("GET", "/api/mobile/v2/app/faq") {
            backend.bonusFaqRoutes()
            // The status is 200, and the expired token is signalled only in the body, by error
            // true and code 2003.
            StoreBackend.Answer(200, JsonObject().apply {
                add("items", JsonArray())
                addProperty("code", 2003)
                addProperty("error", true)
                addProperty("message", "Token expired")
                addProperty("suggestion", "")
            })
        }
        StartApp.settle(2000)
        tapChatButton(activity)
        // questions is a lambda, so each call reads the list afresh. settleUntil calls it
        // repeatedly because the refresh and the repeated request take several round trips.
        val questions = { views(activity.findViewById<RecyclerView>(R.id.help_list_recycler)).filterIsInstance<QuestionItemView>().flatMap { StartApp.texts(it) } }
        StartApp.settleUntil { questions().isNotEmpty() }

        assertEquals(listOf("Как получить бонусную карту?", "Как списать бонусы?", "Сколько действуют бонусы?"), questions())
        // backend.calls holds the requests as "METHOD path" strings, and the refresh request must
        // be one of them.
        assertTrue(backend.calls.toString(), "POST /api/mobile/v2/token/refresh" in backend.calls)
    }

    /** Taps the help screen's app-bar chat button. */
    private fun tapChatButton(activity: MainActivity) {
        // The button is found by its localized chat label rather than by id. single fails if the
        // app bar holds no such button or several.
        val chat = activity.getString(R.string.chat)
        val button = views(activity.findViewById(R.id.fragment_feedback_appbar)).filterIsInstance<ButtonNarrowItemView>().single { chat in StartApp.texts(it) }
        val now = SystemClock.uptimeMillis()
        // A down and then an up at the same time and point (1, 1) on the button make one tap. No
        // settle follows here; the callers settle themselves.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
    }
}
