/*
 * Loads one page of answers for a question, together with the question itself and whether the user
 * may answer, and writes the outcome into the shared AllQuestionsViewModel state. fetch runs three
 * interactor calls concurrently on the IO dispatcher, and load turns any failure into a reported
 * error and an error request state. On success, load stores the paging data, appends the answers
 * and fills in the product if it is missing. On the first load after isInitialized is set, it also
 * replays actions carried by ByQuestion args (answer navigation, reactions, subscription), then
 * clears isInitialized and calls loadQuestionPage(null).
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

internal class QuestionsLoadAction(
    private val presenter: AllQuestionsViewModel,
    private val questionArgs: ProductQuestionArgs,
    private val page: Int
) {

    suspend fun load() {
        val loadResult: Result<AllQuestionsViewModel.RequestResult> = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    fetch()
                }
            )
        } catch (exception: Throwable) {
            // Cancellation is rethrown so a cancelled scope stops, instead of being reported and
            // shown as a load error.
            if (exception is CancellationException) throw exception
            presenter.exceptionHandler.reportError(exception, CallerFinder.findCaller(), false, true)
            Result.failure(exception)
        }
        // Exactly one branch applies: the also block acts only on a failure, and onSuccess only on
        // a success.
        loadResult.also { result ->
            result.exceptionOrNull()?.let { exception ->
                AllQuestionsViewModel.reportError(presenter, exception)
                // The error state retries by restarting the screen, not by reloading this page alone.
                presenter.requestState.value = RequestState.Error(reloadClicked = QuestionReloadAction(presenter))
            }
        }.onSuccess { result ->
            presenter.loadedPage = page
            // This shadows the constructor's questionArgs, so everything below reads the view
            // model's args, which may be null.
            val questionArgs = presenter.args
            AllQuestionsViewModel.reportError(presenter, null)
            val answers = result.answersResponse
            presenter.totalCount = answers.meta.total
            // Answers accumulate across pages; null items append nothing.
            presenter.questions.addAll(answers.items.orEmpty())
            presenter.isRefreshing = answers.meta.isLastPage
            presenter.canAnswer = result.canAnswer
            presenter.question = result.question

            // The product is set only once; for ByQuestionId it is built from goods, falling back
            // to empty strings when goods or its first picture is absent.
            if (presenter.product == null) {
                presenter.product = when (questionArgs) {
                    is ProductQuestionArgs.ByQuestionId -> ReviewProduct(
                        productId = questionArgs.productId,
                        imageUrl = presenter.goods?.pictures?.firstOrNull()?.thumbnail.orEmpty(),
                        title = presenter.goods?.title.orEmpty(),
                    )
                    is ProductQuestionArgs.ByQuestion -> questionArgs.product
                    null -> null
                }
            }

            // Because isInitialized is cleared at the end of this block, these argument-driven
            // actions do not repeat on later pages.
            if (questionArgs is ProductQuestionArgs.ByQuestion && presenter.isInitialized) {
                // A canAnswer value passed in the args overrides the one just fetched.
                questionArgs.canAnswer?.let { newCanAnswer ->
                    presenter.canAnswer = newCanAnswer
                                        run {
                        with(presenter) {
                            val question = question
                            val product = product
                            if (question != null && product != null) {
                                // If answering is allowed, this opens the answer editor, passing
                                // the question id converted with toLongOrZero.
                                if (canAnswer?.canAnswer == true) {
                                    reviewNavigator.openWriteProductQuestion(
                                        WriteProductQuestionArgs(
                                            product = ReviewProduct(product.productId, product.imageUrl, product.title),
                                            type = WriteProductQuestionArgs.Type.Answer(
                                                question.questionId.toLongOrZero(),
                                                question.text.orEmpty()
                                            )
                                        )
                                    )
                                } else {
                                    // Any other reason, or a null one, shows nothing.
                                    when (canAnswer?.reason) {
                                        "PRODUCT_NOT_BOUGHT" -> {
                                            navigator.showSnackbar(resourceManager.getString2(R.string.questions_can_answer_reason_buy))
                                        }
                                        "OVER_100_REPLIES" -> {
                                            navigator.showSnackbar(resourceManager.getString2(R.string.questions_can_answer_reason_reply_100))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is the same pattern for the question reaction and then for the answer
                // reaction, each paired with the current customer reaction.
                withNonNull2(QuestionStringLikeHandler(presenter), questionArgs.reactionQuestionId, questionArgs.currentCustomerReaction)
                withNonNull2(QuestionLongLikeHandler(presenter), questionArgs.reactionAnswerId, questionArgs.currentCustomerReaction)
                // A null subscribed flag is treated like false.
                if (questionArgs.subscribed == true) {
                    AllQuestionsViewModel.onSubscribeClick(presenter)
                }
            }
            presenter.isInitialized = false
            presenter.loadQuestionPage(null)

        }
    }

    /**
     * Inside coroutineScope, a failure in one async cancels the other two, and the exception
     * reaches load's catch.
     */
    private suspend fun fetch() = coroutineScope {
        val questionId = questionArgs.questionId
        // answers are requested in pages of 50
        val answers = async {
            presenter.reviewsInteractor.getAnswers(
                questionId,
                page,
                50,
                presenter.sortType,
            )
        }
        val question = async {
            presenter.reviewsInteractor.getQuestion(questionId)
        }
        val canAnswer = async {
            presenter.reviewsInteractor.getCanAnswer(questionId)
        }
        // The result is built only after all three requests have completed.
        AllQuestionsViewModel.RequestResult(answers.await(), question.await(), canAnswer.await())
    }
}
