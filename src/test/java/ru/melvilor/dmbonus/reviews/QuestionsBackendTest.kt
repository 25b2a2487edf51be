/*
 * Calls the app's question data layer directly against a local StoreBackend: ReviewsRepositoryImpl
 * over Reviews3Api at /v3/, wrapped by ReviewsInteractor. Every request carries the cookie for
 * session s-1, which is registered for u-1 when the server starts, so posts, answers and likes are
 * made as that user. The first test asks, lists, answers, likes and checks the answer permission
 * in one sequence, where each step uses the question id found by listing. The second test checks
 * that a blank question and a report on an unknown answer come back as HTTP errors.
 */
package ru.melvilor.dmbonus.reviews

import android.app.Application
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.network.RetrofitModule
import ru.melvilor.dmbonus.reviews.data.ReviewsRepositoryImpl
import ru.melvilor.dmbonus.reviews.domain.review3.ReviewsInteractor
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.reviews.network.reviews3.Reviews3Api
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor.QuestionsFilter
import ru.melvilor.dmbonus.reviews_api.model.ReportReason
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import stubs.backend.StoreBackend

/** Product questions through the app's Reviews3Interactor and Reviews3Api, signed in as u-1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionsBackendTest {

    /**
     * Each test instance starts its own server, and the session entry lets the s-1 cookie stand
     * for u-1.
     */
    private val backend = StoreBackend().start().also { it.state.sessions["s-1"] = "u-1" }

    @After
    fun stop() = backend.stop()

    private val repository = ReviewsRepositoryImpl(
        object : TokenRepository {
            override suspend fun fetchToken(forceReload: Boolean) = "token"
            override fun getTokenSingle(): Single<String> = Single.just("token")
        },
        OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-1").build())
        }.build().let { RetrofitModule.RetrofitProvider(it).create("${backend.url}/v3/").create(Reviews3Api::class.java) }
    )

    // The interactor keeps the authorization check for its callers; these calls do not read it.
    private val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthSessionStorage::class.java)) { _, _, _ -> null } as AuthSessionStorage

    private val questions = ReviewsInteractor(repository, IsAuthorizedUseCaseImpl(session), Dispatchers.IO)

    @Test
    fun askedAndAnsweredQuestionIsListedWithItsAnswer() = runBlocking {
        // The question is posted through the repository, which returns nothing the test uses, so
        // its id is learned by listing afterwards.
        repository.postQuestion(PostProductQuestionRequest("p-1", false, "Подойдёт щенку?", emptyList()))
        // single requires p-1 to hold exactly this one question, and POPULARITY is passed by its
        // string value.
        val asked = questions.getQuestions("p-1", count = 10, offset = 0, sort = QuestionsSortType.POPULARITY.value).items!!.single()
        // The answer names its question by the id as a string.
        repository.postAnswer(PostProductAnswerRequest(asked.questionId.toString(), false, "Да", emptyList()))

        // Reads the question's answers sorted by creation.
        val answers = questions.getAnswers(asked.questionId.toString(), 0, 10, QuestionsSortType.CREATED)
        assertEquals(listOf("Да"), answers.items!!.map { it.text })
        // The question returned with the answers counts its single answer.
        assertEquals(1L, answers.question!!.totalAnswers)
        // With no product id and the WithMyAnswers filter, u-1's answered questions number one.
        assertEquals(1, questions.getQuestions(count = 10, offset = 0, sort = null, filterTypes = setOf(QuestionsFilter.WithMyAnswers)).meta.total)
        // Another product shows no questions, so the listing is scoped to its product id.
        assertEquals(0, questions.getQuestions("p-2", count = 10, offset = 0, sort = null).meta.total)
        // One like from u-1 brings the question's likes to 1.
        assertEquals(1, questions.setQuestionReaction(asked.questionId.toString(), CustomerLike.LIKE).likes)
        // The permission check for the asked and answered question must report that u-1 can
        // answer.
        assertTrue(questions.getCanAnswer(asked.questionId.toString()).canAnswer!!)
    }

    @Test
    fun emptyQuestionAndReportOfUnknownAnswerAreRefused() = runBlocking {
        // A question text of a single space is blank and must be refused with 400.
        val empty = runCatching { repository.postQuestion(PostProductQuestionRequest("p-1", false, " ", emptyList())) }
        assertEquals(400, (empty.exceptionOrNull() as HttpException).code())

        // No answer exists on this freshly started server, so a report on answer 42 must come back
        // as 404.
        val report = runCatching { questions.sendReport(answerId = "42", text = null, reason = ReportReason.OTHER) }
        assertEquals(404, (report.exceptionOrNull() as HttpException).code())
    }
}
