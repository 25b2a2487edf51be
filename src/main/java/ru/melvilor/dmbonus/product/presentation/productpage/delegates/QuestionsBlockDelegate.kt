/*
 * Shows a questions block on the product page and handles navigation from it.
 * loadQuestionsIfNeeded fetches questions off the main thread, stores the response in
 * questionsResponse and asks the product provider to redraw on Main. addBlock then builds the
 * block from that stored response, so nothing is shown until a load has succeeded. Each click
 * handler builds product data from the provider's available goods and passes it to the navigator
 * or the question-answer navigation delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmEvent.ApmEventLevel
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.nav.QuestionAnswerNavigationDelegate
import ru.melvilor.dmbonus.reviews_api.presentation.QuestionsItemsMapper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.ErrorLogger

class QuestionsBlockDelegate(private val reviews3Interactor: Reviews3Interactor,
                                      private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
                                      private val questionAnswerNavigationDelegate: QuestionAnswerNavigationDelegate,
                                      private val questionsMapper: QuestionsItemsMapper,
                                      private val nav: Navigator,
                                      private val apmManager: ApmManager
                                      ) : ProductBlocksDelegate() {


    /**
     * Null until a fetch succeeds. A later failed fetch does not clear it, so the previous
     * response stays on screen.
     */
    var questionsResponse: QuestionsResponse? = null

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // While the response is null, neither the divider nor the block is added to items.
        questionsResponse?.let { questions ->

            productProvider?.addDivider("QuestionsDivider", items)

            // The three handlers go in as function references, so taps inside the mapped block
            // call back into this delegate.
            items.add(
                    questionsMapper.mapQuestionsBlock(
                            this::onCreateQuestionsClick,
                            this::onAllQuestionsClick,
                            this::onQuestionClick,
                            questions
                    )
            )
        }
    }

    /**
     * Each call launches a new fetch in delegateScope and does not check questionsResponse first.
     */
    fun loadQuestionsIfNeeded(productId: String) {
        delegateScope.launch {
            // The onFailure and onSuccess calls each return the same Result, so the chain can
            // continue. On failure both onFailure branches run in order: the general handler
            // first, with no message and logout set, then the APM event and the log. onSuccess
            // runs only on success.
            runCatching {
                withContext(Dispatchers.IO) {
                    // Count 3 with offset 0 asks for the first three questions, with no sort
                    // given.
                    reviews3Interactor.getQuestions(
                        productId = productId,
                        count = 3,
                        offset = 0,
                        sort = null
                    )
                }
            }.onFailure { e ->
                generalExceptionHandlerDelegate.handleException(
                    throwable = e,
                    errorPlace = ErrorAnalyticsUtils.getErrorPlace(),
                    showMessage = false,
                    logout = true
                )
            }.onSuccess { questions ->
                questionsResponse = questions

                // The UI update is switched to Main because the redraw calls addBlock again, which
                // now sees the stored response.
                withContext(Dispatchers.Main) {
                    productProvider?.updateView()
                }
            }.onFailure {
                // Sends a critical APM event tagged with the product id, so the failure can be
                // matched to its product.
                apmManager.sendEvent(
                    ApmEvent(
                        name = "questions_list_error",
                        message = "productId: $productId",
                        level = ApmEventLevel.CRITICAL,
                        throwable = it
                    )
                )

                ErrorLogger.logError(it)
            }
        }
    }

    private fun onQuestionClick(question: Question) {
        (fun() {
            val currentProvider = productProvider

            val goods = currentProvider?.availableGoods

            // If the provider or its goods is null, each field becomes an empty string. The image
            // is the first picture's thumbnail, if there is one.
            val product = ReviewProduct(
                    productId = goods?.id ?: "",
                    imageUrl = goods?.pictures?.firstOrNull()?.thumbnail ?: "",
                    title = goods?.title ?: ""
            )

            nav.openProductQuestion(
            ProductQuestionArgs.ByQuestion(
                    question = question,
                    product = product
            ))
        })()
    }

    /**
     * buttonState is never read. Its null default lets the method be called with no arguments.
     */
    @Suppress("UNUSED_PARAMETER", "UNUSED")
    fun onAllQuestionsClick(
            @Suppress("UNUSED_PARAMETER") buttonState: ButtonItem.State? = null
    ) {
        (fun() {
            val currentProvider = productProvider

            val goods = currentProvider?.availableGoods

            val product = ReviewProduct(
                    productId = goods?.id ?: "",
                    imageUrl = goods?.pictures?.firstOrNull()?.thumbnail ?: "",
                    title = goods?.title ?: ""
            )
            nav.openAllProductQuestions(AllProductQuestionArgs.ByProduct(product))
        })()
    }

    fun onCreateQuestionsClick(
            @Suppress("UNUSED_PARAMETER") buttonState: ButtonItem.State? = null
    ) {
        (fun() {
            val currentProvider = productProvider

            val goods = currentProvider?.availableGoods

            // Uses the same empty-string fallbacks as the other handlers, but passes the values as
            // separate arguments instead of a ReviewProduct.
            val id = goods?.id ?: ""
            val photo = goods?.pictures?.firstOrNull()?.thumbnail ?: ""
            val name = goods?.title ?: ""

            questionAnswerNavigationDelegate.openCreateQuestion(
                    id = id,
                    photo = photo,
                    name = name
            )
        })()
    }
}
