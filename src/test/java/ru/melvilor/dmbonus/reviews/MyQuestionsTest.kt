/*
 * Opens the signed-in user's questions screen from a deep link and checks both the listed question
 * and the count in the first tab. The activity is set up first, and the user signs in on that
 * running activity. The link then arrives through newIntent. Each check looks up the single
 * resumed container fragment and its child questions fragment.
 */
package ru.melvilor.dmbonus.reviews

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
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** A signed-in user's link /profile/questions opens their questions and answers; the questions tab lists the question they asked, with its count in the tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class MyQuestionsTest {

    /**
     * Set up with no link, so the later deep link is delivered through newIntent to an already
     * running activity rather than at launch.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun ownQuestionIsListedInItsTab() {
        // Signing in comes before the link, so the screen it opens belongs to a signed-in user.
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/questions"))
        // The longer settle leaves time for the navigation and the questions load that follow the
        // link.
        StartApp.settle(3000)

        // single fails the test if no container screen, or more than one, is resumed after the
        // link.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MyQuestionsContainerFragment>().single { it.isResumed }
        val questions = fragments(screen.childFragmentManager.fragments).filterIsInstance<MyQuestionsFragment>().single()
        // The message passed first is every text found under the view, so a failure shows what was
        // on screen instead.
        assertTrue(StartApp.texts(questions.requireView()).toString(), "Подойдёт ли корм котёнку?" in StartApp.texts(questions.requireView()))
        // The expected label uses the same format string with "1", the one question asked.
        assertEquals(activity.getString(R.string.questions_all_with_count, "1"), screen.binding.tabs.getTabAt(0)!!.text.toString())
    }
}
