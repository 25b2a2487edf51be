/*
 * Drives the product questions flows in the running app against the HostApp's backend, mostly
 * starting from product 1005's card opened by a deep-link intent. Most tests locate the questions
 * block with questionsBlock, tap into a screen and then find the single resumed fragment of the
 * expected type to read its texts or tap its views. Navigation and loading are asynchronous, so
 * each tap is followed by StartApp.settle or by settleUntil with a condition on the next screen.
 * Consecutive taps in one test have StartApp.passTapDebounce between them. Screens that are not
 * entered from the card are opened through ReviewsNavigatorImpl, built from the app component's
 * providers.
 */
package ru.melvilor.dmbonus.reviews

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.net.HttpCookie
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.reviews.nav.ReviewsNavigatorImpl
import ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsFragment
import ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortFragment
import ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItemView
import ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetFragment
import ru.melvilor.dmbonus.reviews.presentation.question.ReviewQuestionFragment
import ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportFragment
import ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentQuestionFragment
import ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteQuestionFragment
import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItemView
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/**
 * The product card's questions block opens the product's questions list, which shows the questions the stand-in holds
 * for it; a signed-in user asks a question from that list, the stand-in then holds it and the sent screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ProductQuestionsTest {

    @Test
    fun questionsBlockOpensTheListOfTheProductsQuestions() {
        // Launching straight on the product link puts the card on screen without navigating there
        // from the start screen.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        // The block comes back already scrolled into view, and a click on the block itself opens
        // the list.
        questionsBlock(activity).performClick()
        StartApp.settle()

        // single fails the test if the click opened no questions list or more than one.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllQuestionsFragment>().single { it.isResumed }
        val texts = StartApp.texts(screen.requireView())
        // Both of the product's questions must be listed, and the failure message shows every text
        // found.
        assertTrue(texts.toString(), "Кошка не боится запаха картона?" in texts)
        assertTrue(texts.toString(), "Какой высоты когтеточка?" in texts)
    }

    /** The list's sort row opens the sort sheet; "without answers" chosen there reloads the list with the unanswered question first. */
    @Test
    fun sortSheetReordersTheQuestions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        questionsBlock(activity).performClick()
        // Lets the tap debounce pass before the sort row is tapped.
        StartApp.passTapDebounce()
        // Waits until the sort row inside the resumed list has a clickable child, because that
        // child is looked up and clicked next.
        StartApp.settleUntil { views(views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllQuestionsFragment>().single { it.isResumed }.requireView()).filterIsInstance<QuestionsSortItemView>().single()).any { it.hasOnClickListeners() } }
        // The list's root view is kept, and the final check reads the reordered rows from it after
        // the sheet has closed.
        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllQuestionsFragment>().single { it.isResumed }.requireView()
        // The sort row's first clickable descendant opens the sort sheet.
        views(views(list).filterIsInstance<QuestionsSortItemView>().single()).first { it.hasOnClickListeners() }.performClick()
        StartApp.passTapDebounce()
        // Waits until the resumed sort sheet has a clickable view whose texts include the
        // without-answers label.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<QuestionSortFragment>().single { it.isResumed }.requireView()).any { it.hasOnClickListeners() && activity.getString(R.string.question_sort_without_answer) in StartApp.texts(it) } }
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<QuestionSortFragment>().single { it.isResumed }.requireView()
        val unanswered = activity.getString(R.string.question_sort_without_answer)
        views(sheet).last { it.hasOnClickListeners() && unanswered in StartApp.texts(it) }.performClick()
        // After the choice, the list reloads in the new order.
        StartApp.settle()

        // Each row's title is taken as its first text ending in a question mark, so answer texts
        // and counters in the same row are skipped.
        val shown = views(list).filterIsInstance<QuestionReviewItemView>().map { StartApp.texts(it).first { text -> text.endsWith("?") } }
        // The expected order puts the unanswered question first and the answered one second.
        assertEquals(listOf("Какой высоты когтеточка?", "Кошка не боится запаха картона?"), shown)
    }

    @Test
    fun questionOnTheCardOpensWithItsAnswers() {
        // This test runs without sign-in.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        // The row's click listener sits on its inflated root, the row's first clickable view.
        val row = views(questionsBlock(activity)).filterIsInstance<QuestionReviewItemView>().first { "Кошка не боится запаха картона?" in StartApp.texts(it) }
        views(row).first { it.hasOnClickListeners() }.performClick()
        StartApp.settle()

        // The tap must have opened exactly one resumed question screen.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReviewQuestionFragment>().single { it.isResumed }
        val texts = StartApp.texts(screen.requireView())
        assertTrue(texts.toString(), "Кошка не боится запаха картона?" in texts)
        // The question screen shows both the question and the stored answer to it.
        assertTrue(texts.toString(), "Нет, у нас кошка сразу начала точить когти" in texts)
    }

    @Test
    fun askedQuestionIsSentToTheStore() {
        // Started with no link, because the questions list is opened below through the navigator.
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        // Signs in before the list opens, so the question is sent as a signed-in user.
        signIn(activity)
        val app = activity.application as HostApp
        // Cast to AppComponentImpl to reach its providers directly.
        val c = app.generatedComponent() as AppComponentImpl
        // Opens the list for product 1005, the same product the other tests show on its card.
        ReviewsNavigatorImpl(c.exchangerProvider.get(), c.navigationHostProvider.get()).openAllProductQuestions(AllProductQuestionArgs.ByProductId("1005"))
        // Waits until any questions list is resumed, and the next line then requires exactly one.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllQuestionsFragment>().any { it.isResumed } }
        val list = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllQuestionsFragment>().single { it.isResumed }
        // Taps the create-question button, identified by its label resource, within the list's
        // view.
        tapButton(activity, R.string.product_card_questions_create, list.requireView())

        val form = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WriteQuestionFragment>().single { it.isResumed }
        // The first visible EditText is taken as the question field, and any hidden ones are
        // skipped.
        views(form.requireView()).filterIsInstance<EditText>().first { it.isShown }.setText("Подойдёт для котёнка?")
        // Sends the form through its send button, identified by its label.
        tapButton(activity, R.string.write_product_question_button, form.requireView())
        StartApp.settle()

        // Reads the questions the backend holds for product 1005 with a plain OkHttp client and no
        // cookie, then searches the raw response body for the asked text.
        val held = OkHttpClient().newCall(Request.Builder().url("${app.backend.url}/v3/questions?productId=1005").build()).execute().use { it.body!!.string() }
        assertTrue(held, "Подойдёт для котёнка?" in held)
        // After sending, the sent-confirmation screen must be resumed.
        assertTrue(fragments(activity.supportFragmentManager.fragments).filterIsInstance<SuccessfullySentQuestionFragment>().any { it.isResumed })
    }

    /** A question's "more" menu, "report": the report screen offers its reasons; one chosen and sent, the stand-in takes it and the screen closes. */
    @Test
    fun questionIsReportedFromItsMenu() {
        // Session setup runs on Robolectric's application before any activity is built, so the app
        // starts out already signed in.
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // Registers session s-report for u-1, the session the cookie below names.
        app.backend.state.sessions["s-report"] = "u-1"
        // Puts the session cookie into the app's cookie store for the backend's URI, with path "/"
        // and version 0.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-report").apply { path = "/"; version = 0 })
        // Marks the session as logged in, so the app's sign-in state matches the cookie.
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/product/index/id/1005/")).setup().get()
        val row = views(questionsBlock(activity)).filterIsInstance<QuestionReviewItemView>().first { "Кошка не боится запаха картона?" in StartApp.texts(it) }
        views(row).first { it.hasOnClickListeners() }.performClick()
        StartApp.passTapDebounce()
        // Waits until the toolbar's right button is shown on the resumed question screen, because
        // it is clicked next.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReviewQuestionFragment>().single { it.isResumed }.requireView().findViewById<View>(UiR.id.dm_toolbar_right).isShown }
        val question = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReviewQuestionFragment>().single { it.isResumed }
        // The toolbar's right button opens the question's bottom sheet.
        question.requireView().findViewById<View>(UiR.id.dm_toolbar_right).performClick()
        StartApp.passTapDebounce()
        // Waits for a clickable entry carrying the report label in the resumed bottom sheet.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<QuestionBottomSheetFragment>().single { it.isResumed }.requireView()).any { it.hasOnClickListeners() && activity.getString(R.string.question_bottom_sheet_report) in StartApp.texts(it) } }
        val menu = fragments(activity.supportFragmentManager.fragments).filterIsInstance<QuestionBottomSheetFragment>().single { it.isResumed }
        views(menu.requireView()).last { it.hasOnClickListeners() && activity.getString(R.string.question_bottom_sheet_report) in StartApp.texts(it) }.performClick()
        StartApp.passTapDebounce()
        // Waits until the report screen shows a clickable reason with the very-bad-review label,
        // which is the reason chosen below.
        StartApp.settleUntil { views(fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReviewReportFragment>().single { it.isResumed }.requireView()).any { it.hasOnClickListeners() && activity.getString(R.string.new_reviews_very_bad_review) in StartApp.texts(it) } }

        val report = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ReviewReportFragment>().single { it.isResumed }
        val reason = activity.getString(R.string.new_reviews_very_bad_review)
        // The reason must be among the report screen's texts before it is chosen.
        assertTrue(StartApp.texts(report.requireView()).toString(), reason in StartApp.texts(report.requireView()))
        // Picks the reason, taking the last clickable view that contains its label.
        views(report.requireView()).last { it.hasOnClickListeners() && reason in StartApp.texts(it) }.performClick()
        // A short settle lets the choice register before the send button is tapped.
        StartApp.settle(500)
        // Sends the report through the button identified by its label.
        tapButton(activity, R.string.new_reviews_write_send_report, report.requireView())
        // Waits until no report screen is resumed, which is how this test sees that the send has
        // finished.
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).none { it is ReviewReportFragment && it.isResumed } }
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is ReviewReportFragment && it.isResumed })
    }

    /** The product card's questions block, scrolled into view. */
    private fun questionsBlock(activity: MainActivity): QuestionsBlockItemView {
        // Lets the card load before its adapter's item count is read.
        StartApp.settle()
        val card = activity.findViewById<RecyclerView>(R.id.product_page_new_recycler)
        // A RecyclerView only has child views for items near the viewport, so each position is
        // scrolled to in turn. The first bound child that is a questions block is returned.
        for (position in 0 until card.adapter!!.itemCount) {
            card.scrollToPosition(position)
            // Gives layout time after each scroll, so the newly bound children exist when they are
            // read.
            StartApp.settle(200)
            (0 until card.childCount).map(card::getChildAt).filterIsInstance<QuestionsBlockItemView>().firstOrNull()?.let { return it }
        }
        // Reached only when no position showed a block, including when the adapter has no items.
        throw AssertionError("no questions block on the card")
    }
}
