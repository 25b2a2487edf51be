/*
 * Turns question-and-answer data from the reviews domain into recycler item states for the product
 * card block, the full questions list and a single question's page. Public methods take domain
 * models plus click callbacks and return ready-to-render states, wiring each callback into the
 * button or item it belongs to. Question lists go through one private mapper that also backs the
 * product card block, and answer lists go through another that reads the authorization state once
 * per call. Question and answer photos come from two bindPhotos overloads, and both question and
 * answer reactions pass through mapReaction. Item ids are built from companion constants plus list
 * indexes, so each list restarts at the same ids.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import org.joda.time.DateTime
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.VideoData
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.ext.normalize
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewReply
import ru.melvilor.dmbonus.model.newreviews.model.ReviewMediaData
import ru.melvilor.dmbonus.model.reviews3.answers.AnswerData
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionPhotoData
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsResponse
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsSortType
import ru.melvilor.dmbonus.newreviews.ui.allanswerheader.AllAnswerHeaderSortItem
import ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.newreviews.ui.questionfillproduct.QuestionFillProductItem
import ru.melvilor.dmbonus.ui.answersempty.AnswersEmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.questionempty.QuestionEmptyItem
import ru.melvilor.dmbonus.ui.questionproduct.QuestionProductItem
import ru.melvilor.dmbonus.ui.questionreview.QuestionReviewItem
import ru.melvilor.dmbonus.ui.questionsallblock.QuestionsSortItem
import ru.melvilor.dmbonus.ui.questionsblock.QuestionsBlockItem
import ru.melvilor.dmbonus.uikit.ViewDimension.MatchParent
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.safeLet
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as uiKitR

/**
 * Stateless apart from the lazily cached flag: resManager supplies every label and plural, feature
 * supplies the criteria flag for answer items, and authStateInteractor supplies the authorization
 * state copied into each answer.
 */
class QuestionsMapper(
    private val resManager: ResourceManager,
    private val feature: FeatureFlags,
    private val authStateInteractor: AuthStateInteractor
) {
    /**
     * Read on first access, which happens the first time an answer is mapped, and then kept for
     * the life of this mapper, so a later change of the flag is not seen by this instance.
     */
    private val isReviews3CriteriasEnabled: Boolean by lazy {
        feature.isEnabled(FeatureFlag.Reviews3Criterias)
    }

    fun getQuestionsBlock(
        onCreateClick: (ButtonItem.State) -> Unit,
        onAllQuestionClick: (ButtonItem.State) -> Unit,
        onQuestionClick: (Question) -> Unit,
        questionsResponse: QuestionsResponse
    ): RecyclerItem {
        // A null or empty items list yields the empty state even when meta.total is nonzero, so
        // for example items empty with total 5 still shows only the create-question prompt.
        val item = if (questionsResponse.items.isNullOrEmpty()) {
            getEmptyState(onCreateClick)
        } else {
            // The count and the all-questions label both use meta.total rather than the number of
            // returned items: a response carrying 2 items with total 17 shows 2 question rows and
            // a button labelled with 17. The rows show the main answer, hide the product and use
            // the short line limit because allQuestion keeps its default of false.
            QuestionsBlockItem.State(
                id = QUESTIONS_BLOCK_ITEM,
                askCount = questionsResponse.meta.total,
                questionState = getQuestionsStates(
                    questionsResponse.items,
                    onQuestionClick,
                    showMainAnswer = true,
                    needShowProduct = false
                ).orEmpty(),
                onAllQuestionsClick = onAllQuestionClick,
                moreButtonState = ButtonItem.State(
                    id = CREATE_QUESTION_BUTTON,
                    type = ButtonItem.Type.NORMAL_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    label = resManager.getString(R.string.product_card_questions_create),
                    width = MatchParent,
                    onClick = onCreateClick
                ),
                allQuestionsButtonState = ButtonItem.State(
                    id = ALL_QUESTIONS_BUTTON,
                    type = ButtonItem.Type.NORMAL_BIG,
                    fill = ButtonItem.Fill.SPECIAL,
                    label = resManager.getString(
                        R.string.product_card_questions_all,
                        questionsResponse.meta.total
                    ),
                    width = MatchParent,
                    onClick = onAllQuestionClick
                )

            )
        }
        return item
    }

    /**
     * Header for the product's question screen; its create button shares the
     * CREATE_QUESTION_BUTTON id and label with the button in the product card block.
     */
    fun getQuestionProduct(
        product: ReviewProduct,
        onCreateClick: (ButtonItem.State) -> Unit
    ): QuestionProductItem.State {
        val item = QuestionProductItem.State(
            id = QUESTION_PRODUCT_ITEM,
            title = resManager.getString(R.string.product_card_questions),
            productName = product.title,
            url = product.imageUrl,
            button = ButtonItem.State(
                id = CREATE_QUESTION_BUTTON,
                type = ButtonItem.Type.NORMAL_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                label = resManager.getString(R.string.product_card_questions_create),
                width = MatchParent,
                onClick = onCreateClick
            )
        )
        return item
    }

    /**
     * Wraps the current sort type and a click callback in the sort header; the callback takes no
     * arguments, so choosing a new sort is handled by the caller.
     */
    fun getQuestionsSort(sortType: QuestionsSortType, onClick: () -> Unit): RecyclerItem {
        val item = QuestionsSortItem.State(
            id = QUESTIONS_ALL_BLOCK,
            sortType = sortType,
            onClick = onClick
        )
        return item
    }

    /**
     * Full-list variant: allQuestion is forced to true, raising the text limit from 3 to 8 lines,
     * and isAnswer switches the shown likes from the question's to its main answer's.
     */
    fun getAllQuestions(
        questions: List<Question>,
        onQuestionClick: (Question) -> Unit,
        showMainAnswer: Boolean,
        needShowProduct: Boolean = false,
        isAnswer: Boolean = false,
        onProductClick: ((productId: String) -> Unit)? = null
    ): List<RecyclerItem> {
        return getQuestionsStates(
            questions,
            onQuestionClick,
            allQuestion = true,
            showMainAnswer = showMainAnswer,
            isAnswer = isAnswer,
            needShowProduct = needShowProduct,
            onProductClick = onProductClick
        ).orEmpty()
    }

    /**
     * Builds the header of a single question's page from the product and the question, with
     * missing text, name and counters turned into empty strings or zero; an anonymous question
     * shows the anonymous label instead of the customer name.
     */
    fun getQuestionFillProduct(
        product: ReviewProduct,
        question: Question,
        answersSubscribed: Boolean,
        onCreateClick: (ButtonItem.State) -> Unit,
        onCustomerReactionClick: (String, CustomerLike) -> Unit,
        onSubscribeClick: (ButtonItem.State) -> Unit,
        onPhotoClick: (NewReviewsMediaRecyclerItem.State) -> Unit,
        onProductClick: (productId: String) -> Unit
    ): QuestionFillProductItem.State {
        return QuestionFillProductItem.State(
            id = QUESTION_PRODUCT_ITEM,
            questionId = question.questionId.toString(),
            productUrl = product.imageUrl,
            productName = product.title,
            productId = product.productId,
            text = question.text.orEmpty(),
            userName = if (question.isAnonymous == true) resManager.getString(R.string.question_anonymous) else question.customerName.orEmpty(),
            createdAt = try {
                // Joda builds a DateTime from createdAt and prints it with the companion pattern
                // in the default locale.
                DateTime(question.createdAt).toString(pattern)
            } catch (ignored: Exception) {
                // When the conversion throws, the raw value is shown unformatted instead of
                // failing the whole item.
                question.createdAt.toString()
            },
            likesCount = question.likes ?: 0,
            dislikesCount = question.dislikes ?: 0,
            customerReaction = mapReaction(question.currentCustomerReaction),
            photos = bindPhotos(
                question = question,
                onPhotoClick = onPhotoClick
            ),
            buttonState = ButtonItem.State(
                id = CREATE_QUESTION_BUTTON,
                type = ButtonItem.Type.NORMAL_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                label = resManager.getString(R.string.product_card_questions_create_answer),
                width = MatchParent,
                onClick = onCreateClick
            ),
            subscribeButtonState = ButtonItem.State(
                id = SUBSCRIBE_QUESTION_BUTTON,
                type = ButtonItem.Type.NORMAL_BIG,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                label = if (answersSubscribed && question.isCurrentCustomerSubscribed == true) {
                    // The unsubscribe state needs both answersSubscribed and the question's own
                    // flag to be true; if either is false, for example the flag is true but
                    // answersSubscribed is false, the button offers subscribe. The icon below uses
                    // the same test, so label and bell always match.
                    resManager.getString(R.string.question_unsubscribe)
                } else {
                    resManager.getString(R.string.question_subscribe)
                },
                imageRes = if (answersSubscribed && question.isCurrentCustomerSubscribed == true) {
                    uiKitR.drawable.ic_24_bell_minus
                } else {
                    uiKitR.drawable.ic_24_bell_plus
                },
                width = MatchParent,
                onClick = onSubscribeClick
            ),
            onCustomerReactionClick = onCustomerReactionClick,
            onProductClick = onProductClick
        )
    }

    /**
     * Public entry for an answers list; null answers turn into an empty list here.
     */
    fun getAllAnswers(
        answers: List<Answer>?,
        questionId: Long,
        productId: String,
        onAnswerMoreActionClick: (Long, Boolean) -> Unit,
        onPhotoClick: (NewReviewsMediaRecyclerItem.State) -> Unit,
        onCustomerReactionClick: (Long, CustomerLike) -> Unit,
        color: String?,
        size: String?
    ): List<RecyclerItem> {
        return getAnswerState(
            answers,
            questionId,
            productId,
            onAnswerMoreActionClick,
            onPhotoClick,
            onCustomerReactionClick,
            color,
            size
        ).orEmpty()
    }

    /**
     * Placeholder shown when a question has no answers, with a fixed id and artwork from the UI
     * kit.
     */
    fun getAnswersEmptyState(): AnswersEmptyItem.State {
        return AnswersEmptyItem.State(
            id = "AnswersEmptyState",
            res = uiKitR.drawable.ic_art_questions,
            text = resManager.getString(R.string.question_empty)
        )
    }

    /**
     * A null count is treated as 0 and used twice, once to pick the plural form and once as the
     * format argument, so 3 picks the form for three and prints 3.
     */
    fun getAllAnswerHeaderSortItem(answersCount: Int?, onClick: () -> Unit): RecyclerItem {
        return AllAnswerHeaderSortItem.State(
            id = "getAllAnswerHeaderSortItem",
            answersCount = resManager.getQuantityString(
                R.plurals.product_card_answers_pattern,
                answersCount ?: 0,
                answersCount ?: 0
            ),
            onClick = onClick
        )
    }

    /**
     * Returns null for null answers and one NewReviewItem state per answer otherwise, in the same
     * order. Each item is built with no title, isLast set to false and the answer's text, origin
     * and creation time copied into a reply object; isReviewer mirrors the answer's anonymous
     * flag.
     */
    private fun getAnswerState(
        answers: List<Answer>?,
        questionId: Long,
        productId: String,
        onAnswerMoreActionClick: (Long, Boolean) -> Unit,
        onPhotoClick: (NewReviewsMediaRecyclerItem.State) -> Unit,
        onCustomerReactionClick: (Long, CustomerLike) -> Unit,
        color: String?,
        size: String?
    ): List<NewReviewItem.State>? {
        // Read once before mapping so every answer in one call carries the same authorization
        // value.
        val isCustomerAuthorized = authStateInteractor.isAuthorized()
        // Ids and qualifiers come from the list index, so the second answer gets id AnswerItem1
        // and qualifier 1; a missing answer id becomes 0 and missing counters become zero.
        return answers?.mapIndexed { index, answer ->
            NewReviewItem.State(
                id = "${NEW_REVIEW_ITEM}${index}",
                title = null,
                answerData = AnswerData(
                    id = answer.id ?: 0L,
                    qualifier = index.toString(),
                    origin = answer.origin.orEmpty(),
                    likes = answer.likes ?: 0,
                    dislikes = answer.dislikes ?: 0,
                    text = answer.text.orEmpty(),
                    customerName = answer.customerName.orEmpty(),
                    isCurrentCustomerAuthor = answer.isCurrentCustomerAuthor == true,
                    isCustomerAuthorized = isCustomerAuthorized,
                    // null unless the answer has both images and videos
                    mediaData = safeLet(
                        { images: List<String>, videos: List<VideoData> -> ReviewMediaData(images, videos) },
                        answer.images,
                        answer.videos
                    ),
                    createdAt = answer.createdAt.orEmpty()
                ),
                replies = NewReviewReply(
                    null,
                    null,
                    answer.text,
                    answer.origin,
                    null,
                    null,
                    null,
                    answer.createdAt,
                    null
                ),
                isReviewer = answer.isAnonymous == true,
                createdAt = answer.createdAt,
                customerReaction = mapReaction(answer.currentCustomerReaction),
                onMoreActionClick = onAnswerMoreActionClick,
                isLast = false,
                photos = bindPhotos(
                    answer = answer,
                    questionId = questionId,
                    productId = productId,
                    onPhotoClick = onPhotoClick
                ),
                size = size,
                color = color,
                onCustomerReactionClick = onCustomerReactionClick,
                isReviews3CriteriasEnabled = isReviews3CriteriasEnabled
            )
        }
    }

    /**
     * Shared by the product card block and the full list; returns null only when questions is
     * null, otherwise one state per question in order.
     */
    private fun getQuestionsStates(
        questions: List<Question>?,
        onQuestionClick: (Question) -> Unit,
        allQuestion: Boolean = false,
        showMainAnswer: Boolean = false,
        isAnswer: Boolean = false,
        needShowProduct: Boolean,
        onProductClick: ((productId: String) -> Unit)? = null,
    ): List<QuestionReviewItem.State>? {
        // Ids follow the index, as QuestionReviewItem0, QuestionReviewItem1. A null or zero
        // totalAnswers shows the no-answers string; otherwise the count is narrowed to Int to
        // choose the plural form while the Long is passed as the format argument, so 4 answers
        // choose the form for four and print 4. The main answer text appears only when
        // showMainAnswer is set, and creationDate is taken from the main answer's origin field,
        // null when there is no main answer.
        return questions?.mapIndexed { index, question ->
            QuestionReviewItem.State(
                id = "${QUESTION_REVIEW_ITEM}${index}",
                text = question.text.orEmpty(),
                maxLines = if (allQuestion) ALL_QUESTION_MAX_LINES else PRODUCT_CARD_MAX_LINES,
                answersCount = question.totalAnswers ?: 0L,
                answerCountText = if ((question.totalAnswers ?: 0L) == 0L)
                    resManager.getString(R.string.product_card_answers_none)
                else
                    resManager.getQuantityString(
                        R.plurals.product_card_answers_pattern,
                        (question.totalAnswers ?: 0L).toInt(),
                        question.totalAnswers ?: 0L
                    ),
                likesCount = if (isAnswer) {
                    // With isAnswer set, a question without a main answer shows 0 likes rather
                    // than the question's own likes.
                    question.answer?.likes ?: 0
                } else {
                    question.likes ?: 0
                },
                mainAnswer = if (showMainAnswer) question.answer?.text else null,
                creationDate = question.answer?.origin,
                onQuestionClick = onQuestionClick,
                question = question,
                onProductClick = onProductClick,
                needShowProduct = needShowProduct
            )
        }
    }

    /**
     * Empty product card block; its button uses a separate id from the create button in the filled
     * block, though both share a label and callback.
     */
    private fun getEmptyState(onCreateClick: (ButtonItem.State) -> Unit) = QuestionEmptyItem.State(
        id = QUESTION_EMPTY_ITEM,
        title = resManager.getString(R.string.product_card_questions),
        text = resManager.getString(R.string.product_card_questions_text),
        button = ButtonItem.State(
            id = CREATE_QUESTION_BUTTON_EMPTY,
            type = ButtonItem.Type.NORMAL_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            label = resManager.getString(R.string.product_card_questions_create),
            width = MatchParent,
            onClick = onCreateClick
        )
    )

    /**
     * One photo item per entry in the question's images, blank or null entries included, so
     * positions stay aligned with mediaContent. Non-blank URLs get the review preset query
     * appended, blank ones get a null imageUrl. Every item carries the full image list, the
     * question's like and dislike counts and its own index; a missing productId becomes 0.
     */
    private fun bindPhotos(
        question: Question,
        onPhotoClick: (NewReviewsMediaRecyclerItem.State) -> Unit
    ): List<NewReviewsMediaRecyclerItem.State> {
        val images = question.images.orEmpty()
        val photoPath = "?preset=${NewReviewsMapper.ImagePreset.REVIEW.value}"
        return images.mapIndexed { index, image ->
            NewReviewsMediaRecyclerItem.State(
                id = "${NEW_REVIEWS_PHOTO_ITEM}${index}",
                imageUrl = if (!image.isNullOrBlank()) image + photoPath else null,
                mediaState = RequestState.Empty(),
                position = index,
                questionPhotoData = QuestionPhotoData(
                    productId = (question.productId ?: 0L).toString(),
                    questionId = question.questionId.toString(),
                    mediaContent = question.images.orEmpty(),
                    likes = question.likes ?: 0,
                    dislikes = question.dislikes ?: 0
                ),
                onClick = onPhotoClick
            )
        }
    }

    /**
     * Same layout as the question overload, but product and question ids come from the caller and
     * the counters come from the answer, so photos of all answers on one page point at the same
     * question.
     */
    private fun bindPhotos(
        answer: Answer,
        questionId: Long,
        productId: String,
        onPhotoClick: (NewReviewsMediaRecyclerItem.State) -> Unit
    ): List<NewReviewsMediaRecyclerItem.State> {
        val images = answer.images.orEmpty()
        val photoPath = "?preset=${NewReviewsMapper.ImagePreset.REVIEW.value}"
        return images.mapIndexed { index, image ->
            NewReviewsMediaRecyclerItem.State(
                id = "${NEW_REVIEWS_PHOTO_ITEM}${index}",
                imageUrl = if (!image.isNullOrBlank()) image + photoPath else null,
                mediaState = RequestState.Empty(),
                position = index,
                questionPhotoData = QuestionPhotoData(
                    productId = productId,
                    questionId = questionId.toString(),
                    mediaContent = answer.images.orEmpty(),
                    likes = answer.likes ?: 0,
                    dislikes = answer.dislikes ?: 0
                ),
                onClick = onPhotoClick
            )
        }
    }

    /**
     * The reaction string is normalized and matched against the enum's values; null or any other
     * value means no reaction, which the items receive as null.
     */
    private fun mapReaction(currentCustomerReaction: String?): CustomerLike? {
        return when (currentCustomerReaction?.normalize()) {
            CustomerLike.LIKE.value -> CustomerLike.LIKE
            CustomerLike.DISLIKE.value -> CustomerLike.DISLIKE
            else -> null
        }
    }

    /**
     * Id prefixes, button ids and layout limits shared by the mapping methods.
     */
    companion object {
        private const val QUESTION_PRODUCT_ITEM = "QuestionProductItem"
        private const val CREATE_QUESTION_BUTTON = "create_question_button"
        private const val CREATE_QUESTION_BUTTON_EMPTY = "create_question_button_empty"
        private const val ALL_QUESTIONS_BUTTON = "all_question_button"
        private const val SUBSCRIBE_QUESTION_BUTTON = "subscribe_question_button"
        private const val QUESTION_REVIEW_ITEM = "QuestionReviewItem"
        private const val QUESTION_EMPTY_ITEM = "QuestionEmptyItem"
        private const val QUESTIONS_BLOCK_ITEM = "QuestionsBlockItem"
        private const val QUESTIONS_ALL_BLOCK = "QuestionsAllBlock"
        private const val NEW_REVIEW_ITEM = "AnswerItem"
        /**
         * The trailing dot makes photo ids read NewReviewsPhotoRecyclerItem.0,
         * NewReviewsPhotoRecyclerItem.1 and so on; questions and answers use the same prefix.
         */
        private const val NEW_REVIEWS_PHOTO_ITEM = "NewReviewsPhotoRecyclerItem."
        /**
         * Line limit for question text in the product card block; the full list uses the larger
         * limit below.
         */
        private const val PRODUCT_CARD_MAX_LINES = 3
        private const val ALL_QUESTION_MAX_LINES = 8
        /**
         * Joda pattern for the question page date: two-digit day, full month name, four-digit
         * year.
         */
        private const val pattern = "dd MMMM yyyy"

    }
}
