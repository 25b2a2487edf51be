package ru.melvilor.dmbonus.user.feedback

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackDialog
import ru.melvilor.dmbonus.zoo.R

/** The host with the user feedback polls on among the debug menu's local flag values, as a tester sets it. */
class UserFeedbackHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.UserFeedback.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * The promotions page starts the backend stand-in's poll for its placement: the poll's sheet shows the first
 * page's question; an answer and the proceed button send it to the stand-in, page by page, until the closing page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserFeedbackHostApp::class)
class UserFeedbackPollTest {

    @Test
    fun promotionsPageOpensThePollAndItsAnswerReachesTheBackend() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/actions/")).setup().get()
        StartApp.settle()

        val dialog = fragments(activity.supportFragmentManager.fragments).filterIsInstance<UserFeedbackDialog>().single()
        StartApp.settle(1000)
        val sheet = dialog.requireView()
        val texts = StartApp.texts(sheet)
        assertTrue(texts.toString(), "Нравятся ли вам наши акции?" in texts && "Далее" in texts)

        val yes = views(sheet).filterIsInstance<RadioItemView>().first { "Да" in StartApp.texts(it) }
        views(yes).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle(500)
        proceed(sheet, "Далее")

        val answer = app.backend.state.pollAnswers.single()
        assertEquals("poll-actions", answer["pollId"].asString)
        assertEquals("yes", answer["answers"].asJsonArray[0].asJsonObject["radio"].asString)

        // The last question page's answer goes out with the poll finished; the closing text page follows and closes it.
        views(sheet).filterIsInstance<EditText>().first { it.isShown }.setText("Больше скидок")
        StartApp.settle(500)
        proceed(sheet, "Отправить")
        val last = app.backend.state.pollAnswers.last()
        assertTrue(last.toString(), last["isFinished"].asBoolean)
        assertEquals("Больше скидок", last["answers"].asJsonArray[0].asJsonObject["string"].asString)
        assertTrue(StartApp.texts(sheet).toString(), "Спасибо за ответы!" in StartApp.texts(sheet))
        proceed(sheet, "Закрыть")
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is UserFeedbackDialog && it.isAdded })
    }

    /** The proceed button (ButtonItemView) takes its click from a touch on its background. */
    private fun proceed(sheet: View, text: String) {
        val button = views(sheet).filterIsInstance<ButtonItemView>().first { text in StartApp.texts(it) }
        val background = button.findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()
    }
}
