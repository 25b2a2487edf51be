/*
 * Turns a loaded questions response into one product-page list item and sends taps on that item to
 * question screens. The questions field has to be set before bindQuestions runs; while it is null,
 * binding adds nothing. A response with question rows gives a block holding those rows, a create
 * button and an all-questions button. Any other response gives an empty-state item with only a
 * create button. Every click handler reads the current goods when the tap happens, not when
 * binding happens. The companion reports question-list load results to monitoring.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.reviews.nav.ReviewQuestionNavigator
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper
import ru.melvilor.dmbonus.reviews.ui.questionempty.QuestionEmptyItem
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ProductQuestionsDelegate(
    private val reviews3Interactor: ReviewsRepository,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val questionAnswerNavigationDelegate: ReviewQuestionNavigator,
    private val questionsMapper: QuestionItemMapper,
    private val navReview: ReviewsNavigator,
    private val apm: MonitoringApi,
    feature: FeatureFlagManager,
): ProductProviderDelegate() {

    /**
     * Read only inside bindQuestions, so after it changes the list shows the new value only once
     * bindQuestions runs again.
     */
    var questions: QuestionsResponse? = null

    /**
     * Appends exactly one item to the caller's list when questions is set, so the caller chooses
     * the block's position by when it calls this.
     */
    fun bindQuestions(goods: Goods, items: MutableList<RecyclerItem>) {
        questions?.let { questions ->

            val clickToCreate: (ButtonItem.State) -> Unit = this::onCreateQuestionsClick
            val clickToAll: (ButtonItem.State) -> Unit = this::onAllQuestionsClick
            val clickToItem: (Question) -> Unit = this::onQuestionClick

            // All visible strings, including the formatted all-questions label, come from the
            // mapper's resource manager.
            val questionsResManager = questionsMapper.resManager

            // isNullOrEmpty gives the same empty state for a missing list and for an empty one.
            if (!questions.items.isNullOrEmpty()) {
                // count and the all-button label use meta.total, not the number of rows shown, so
                // a total of 42 with 3 rows still shows 42. A null result from the mapper becomes
                // an empty row list.
                items.add(
                    QuestionsBlockItem.State(
                        id = "QuestionsBlockItem",
                        count = questions.meta.total,
                        onClickRes = clickToAll,
                        items = questionsMapper.createQuestionItems(
                            questions.items,
                            clickToItem,
                            false,
                            false,
                            false,
                            null,
                        ) ?: emptyList(),
                        button = ButtonItem.State(
                            id = "create_question_button",
                            kind = ButtonItem.Kind.NORMAL,
                            fill = ButtonItem.Fill.PRIMARY,
                            size = ButtonItem.Size.Medium(),
                            text = questionsResManager.getString(R.string.product_card_questions_create),
                            onClickRes = clickToCreate,
                            dmPadding = ViewDimension.MatchParent
                        ),
                        allButton = ButtonItem.State(
                            id = "all_question_button",
                            kind = ButtonItem.Kind.NORMAL,
                            fill = ButtonItem.Fill.SPECIAL,
                            size = ButtonItem.Size.Medium(),
                            text = questionsResManager.getFormattedString(
                                R.string.product_card_questions_all,
                                questions.meta.total
                            ),
                            onClickRes = clickToAll,
                            dmPadding = ViewDimension.MatchParent
                        ),
                        allTextStyle = TextStyleValue.Res(R.style.Bold_150B_BaseDark)
                    )
                )
            } else {
                // The button id here differs from the block's create button id, so the two states
                // never share a button id.
                items.add(
                    QuestionEmptyItem.State(
                        id = "QuestionEmptyItem",
                        title = questionsResManager.getString(R.string.product_card_questions),
                        text = questionsResManager.getString(R.string.product_card_questions_text),
                        button = ButtonItem.State(
                            id = "create_question_button_empty",
                            kind = ButtonItem.Kind.NORMAL,
                            fill = ButtonItem.Fill.PRIMARY,
                            size = ButtonItem.Size.Medium(),
                            text = questionsResManager.getString(R.string.product_card_questions_create),
                            onClickRes = clickToCreate,
                            dmPadding = ViewDimension.MatchParent
                        ),
                        buttonBackground = RoundOutlineProvider(
                            roundMode = RoundOutlineProvider.RoundMode.ALL,
                            dp = DimensionUtils.dpToPx(16.dp)
                        ),
                        buttonPadding = DpRectPresets.buttonPaddingRect,
                        buttonTextStyle = TextStyleValue.Res(R.style.Bold_150B_BaseDark),
                        margin = DpRectPresets.blockMarginRect
                    )
                )
            }
        }
    }

    /**
     * With no current goods, the id, image and name all go to the navigator as empty strings.
     */
    private fun onCreateQuestionsClick(state: ButtonItem.State) {
        val content = productProvider?.currentGoods()
        questionAnswerNavigationDelegate.writeProductQuestion(
            productId = content?.id.orEmpty(),
            productImage = content?.pictures?.firstOrNull()?.thumbnail.orEmpty(),
            productName = content?.title.orEmpty(),
        )
    }

    /**
     * Builds the ReviewProduct from the goods at tap time and opens the list of all questions for
     * that product. Missing fields become empty strings.
     */
    private fun onAllQuestionsClick(state: ButtonItem.State) {
        val currentGoods = productProvider?.currentGoods()
        val product = ReviewProduct(
            currentGoods?.id.orEmpty(),
            currentGoods?.pictures?.firstOrNull()?.thumbnail.orEmpty(),
            currentGoods?.title.orEmpty(),
        )
        navReview.openAllProductQuestions(
            AllProductQuestionArgs.ByProduct(product)
        )
    }

    /**
     * Passes the whole Question object as questionId, together with a ReviewProduct built the same
     * way as in onAllQuestionsClick.
     */
    private fun onQuestionClick(question: Question) {
        val currentGoods = productProvider?.currentGoods()
        val product = ReviewProduct(
            currentGoods?.id.orEmpty(),
            currentGoods?.pictures?.firstOrNull()?.thumbnail.orEmpty(),
            currentGoods?.title.orEmpty(),
        )
        val navData = ProductQuestionArgs.ByQuestion(questionId = question, product = product)
        navReview.openProductQuestion(navData)
    }

    companion object {
        /**
         * Takes the delegate as an argument so it can reach the private apm. Every message has the
         * tag questions_list, CRITICAL importance and the product id in its text.
         */
        fun reportQuestionsError(
            delegate: ProductQuestionsDelegate,
            productId: String,
            it: Throwable?
        ) {
            delegate.apm.sendMessage(
                when {
                    // A non-null throwable gives an error message that carries it; null gives a
                    // normal message with the same tag and text.
                    it != null -> {
                        LogMessage.ErrorMessage(
                            tag = "questions_list",
                            text = "productId: $productId",
                            importance = LogMessage.MessageImportance.CRITICAL,
                            error = it
                        )
                    }
                    else -> {
                        LogMessage.NormalMessage(
                            tag = "questions_list",
                            text = "productId: $productId",
                            importance = LogMessage.MessageImportance.CRITICAL
                        )
                    }
                }
            )
        }
    }
}
