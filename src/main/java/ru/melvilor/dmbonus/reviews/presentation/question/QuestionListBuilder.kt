/*
 * Appends the recycler items for a question screen to a list the caller owns, in a fixed order:
 * the question card, an optional double button container, an answers header with sorting, one card
 * per answer, and an empty-state block. Every click callback is a reference object wrapping the
 * view model. Reaction and more buttons appear only when the mapper reports subscription enabled.
 * loadingState is written at the start and read again near the end, so the empty-state check sees
 * this call's value. Once all items are added, the list goes to questionsLiveData and requestState
 * is set to Idle.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate
import ru.melvilor.dmbonus.reviews.presentation.mapper.AnswerAuthorClickListener
import ru.melvilor.dmbonus.reviews.presentation.mapper.AnswerLikeClickListener
import ru.melvilor.dmbonus.reviews.presentation.mapper.LikeClickHandler
import ru.melvilor.dmbonus.reviews.presentation.mapper.MediaDataCombiner
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewItemMapper
import ru.melvilor.dmbonus.reviews.ui.allanswerheader.AllAnswerHeaderSortItem
import ru.melvilor.dmbonus.reviews.ui.questionfillproduct.QuestionFillProductItem
import ru.melvilor.dmbonus.reviews_api.model.ReviewReply
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswerData
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionPhotoData
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewImageSize
import ru.melvilor.dmbonus.reviews_api.ui.answersempty.AnswersEmptyItem
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * items is mutated in place, so each call appends after whatever it already holds; isEmptyState
 * drops the answers header and adds the empty block, while any given answers are still appended.
 */
class QuestionListBuilder(
    private val viewModel: AllQuestionsViewModel,
    private val items: ArrayList<RecyclerItem>,
    private val isEmptyState: Boolean,
    private val answers: List<Answer>?
) : (Question, ReviewProduct, ProductQuestionArgs) -> Unit {

    override fun invoke(question: Question, product: ReviewProduct, safeArgs: ProductQuestionArgs) {
        viewModel.apply {

            // True exactly when the question has at least one image; null or empty images give
            // false, which later lets the empty-state top spacer appear.
            val showStub = question.images?.isNotEmpty() == true
            loadingState.value = showStub

            // вопрос
            val isVisibleAnswersPush = notificationManager.notificationsManager.areNotificationsEnabled() &&
                subscriptions?.answersPush?.isEnabled == true
            // Each reference wraps this view model; the same instances are shared by the question
            // card's buttons and its callbacks.
            val onCreateClick = RetryClickReference(this)
            val onSubscribeClick = RefreshClickReference(this)
            val onQuestionPhotoClick = MediaStateReference(this)
            val onCustomerReactionClick = QuestionLikeReference(this)
            val onProductClickAction = QuestionGoodsReference(this)

            val reviewItemMapper = questionsMapper.reviewsWidgetFooterMapper
            val resManager = questionsMapper.resManager
            // Parsed here for the like button; the card below receives its own parse of the same
            // field.
            val questionLike = ReviewItemMapper.parseCustomerLike(question.currentCustomerReaction)
            // The question passes null where answers pass their origin; a null author or date
            // becomes an empty string.
            val authorInfo = reviewItemMapper.formatAuthorAndDate(
                question.customerName.orEmpty(),
                question.createdAt,
                resManager.getString(R.string.new_reviews_answer_write_is_anonymous),
                null,
                question.isAnonymous == true,
            ).let { (author, date) -> author.orEmpty() to date.orEmpty() }
            // Without subscription enabled the card gets no reaction button, only null.
            val likeButton = if (questionsMapper.isSubscriptionEnabled()) {
                reviewItemMapper.createReactionButton(
                    question.likes.orZeroInt(),
                    questionLike,
                    LikeClickHandler(onCustomerReactionClick, question, questionLike),
                )
            } else {
                null
            }
            // Null or empty images give null photos rather than an empty list. Each non-blank URL
            // gets the size preset appended, e.g. "a.jpg" becomes "a.jpg?preset=" followed by the
            // REVIEW value, while blank or null URLs stay null. Keys follow the image index.
            val photos = question.images?.takeIf { it.isNotEmpty() }?.let { images ->
                // к адресу фото добавляется пресет размера
                val preset = "?preset=${ReviewImageSize.REVIEW.value}"
                // Every photo carries the whole image list and the question's like and dislike
                // counts; a null productId becomes "0".
                images.mapIndexed { index, image ->
                    NewReviewsMediaRecyclerItem.State(
                        "NewReviewsPhotoRecyclerItem.$index",
                        onQuestionPhotoClick,
                        null,
                        if (!image.isNullOrBlank()) image + preset else null,
                        index,
                        questionPhotoData = QuestionPhotoData(
                            question.productId.orZero().toString(),
                            question.questionId.toString(),
                            question.images ?: emptyList(),
                            question.likes.orZeroInt(),
                            question.dislikes.orZeroInt(),
                        ),
                    )
                }
            }
            // Always the first item this call adds, under a fixed key.
            QuestionFillProductItem.State(
                "QuestionProductItem",
                question.questionId.toString(),
                product.imageUrl,
                product.title,
                product.productId,
                question.text.orEmpty(),
                question.likes.orZeroInt(),
                question.dislikes.orZeroInt(),
                ReviewItemMapper.parseCustomerLike(question.currentCustomerReaction),
                photos,
                questionsMapper.createQuestionButton(onCreateClick),
                questionsMapper.createSubscribeButton(isVisibleAnswersPush, question, onSubscribeClick),
                onCustomerReactionClick,
                onProductClickAction,
                likeButton,
                authorInfo,
            ).let {
                items.add(it)
            }

            // кнопки под вопросом
            if (showButtonContainer.value) {
                // The push visibility and click references are built afresh for this container,
                // with the same rules as for the card above.
                val isVisibleAnswersPushForButtons = notificationManager.notificationsManager.areNotificationsEnabled() &&
                    subscriptions?.answersPush?.isEnabled == true
                val onCreateButtonClick = RetryClickReference(this)
                val onSubscribeButtonClick = RefreshClickReference(this)
                MainButtonContainer.State.Double(
                    "question_fill_button_container",
                    false,
                    orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                    firstButton = questionsMapper.createQuestionButton(onCreateButtonClick),
                    secondButton = questionsMapper.createSubscribeButton(
                        isVisibleAnswersPushForButtons,
                        question,
                        onSubscribeButtonClick,
                    ),
                ).let {
                    items.add(it)
                }
            }

            // Заголовок ответов
            if (!isEmptyState) {
                // The lambda reads sortType when tapped, not now, and passes it with the view
                // model's tag and false.
                val onSortClick = { reviewNavigator.openSortedQuestions(AllQuestionsViewModel.TagFactory.tagFor(this), sortType, false) }
                // A null totalCount counts as 0; the count picks the plural form and is also
                // inserted into it, e.g. 5 selects the form for 5 and shows 5.
                val header = resManager.getQuantityString(
                    R.plurals.product_card_answers_pattern,
                    totalCount.orZeroInt(),
                    totalCount.orZeroInt(),
                )
                AllAnswerHeaderSortItem.State(
                    "getAllAnswerHeaderSortItem",
                    header,
                    onSortClick,
                    questionsMapper.isSubscriptionEnabled(),
                ).let {
                    items.add(it)
                }
            }

            // вариант товара с тем же артикулом, что и у текущего товара
            val currentGoods = goods
            // Picks the first variant whose article equals the goods' own article; null goods or
            // no match pass null to extractSizeAndColor, and the resulting size and color go to
            // every answer card.
            val currentVariant = currentGoods?.variants?.firstOrNull { it.article == currentGoods.article }
            val (variantTitle, variantDescription) = ReviewActionsDelegate.extractSizeAndColor(currentVariant)

            // ответы
            val questionId = safeArgs.questionId.toLongOrZero()
            val productId = safeArgs.productId
            val onAnswerMoreActionClick = AnswerSelectedReference(this)
            val onAnswerReactionClick = LikeChangedReference(this)
            val onAnswerPhotoClick = MediaStateReference(this)
            // Authorization is read once and shared by every answer's data.
            val isAuthorized = questionsMapper.isAuthorizedUseCase.execute()
            // Null answers produce no items. The list position names each answer's key and fills
            // AnswerData's second field, e.g. the third answer gets key "AnswerItem2" and "2".
            val answerItems = answers?.mapIndexed { index, answer ->
                val answerData = AnswerData(
                    answer.id.orZero(),
                    index.toString(),
                    answer.origin.orEmpty(),
                    answer.likes.orZeroInt(),
                    answer.dislikes.orZeroInt(),
                    answer.text.orEmpty(),
                    answer.customerName.orEmpty(),
                    answer.isCurrentCustomerAuthor == true,
                    isAuthorized,
                    withNonNull2(MediaDataCombiner(), answer.images, answer.videos),
                    answer.createdAt.orEmpty(),
                )
                // Both buttons exist only with subscription enabled; otherwise both are null.
                val (answerLikeButton, answerMoreButton) = if (questionsMapper.isSubscriptionEnabled()) {
                    reviewItemMapper.createReactionButton(
                        answerData.likes,
                        ReviewItemMapper.parseCustomerLike(answer.currentCustomerReaction),
                        AnswerLikeClickListener(onAnswerReactionClick, answerData, reviewItemMapper, answer),
                    ) to reviewItemMapper.createMoreButton(
                        AnswerAuthorClickListener(onAnswerMoreActionClick, answerData)
                    )
                } else {
                    null to null
                }
                // Unlike the question, the answer's origin is passed to the author formatter.
                val answerAuthorInfo = reviewItemMapper.formatAuthorAndDate(
                    answerData.authorName,
                    answer.createdAt,
                    resManager.getString(R.string.new_reviews_answer_write_is_anonymous),
                    answer.origin,
                    answer.isAnonymous == true,
                ).let { (author, date) -> author.orEmpty() to date.orEmpty() }
                // Only the answer's text, origin and creation date fill the reply; every other
                // field is null.
                val reply = ReviewReply(
                    null,
                    null,
                    answer.text,
                    answer.origin,
                    null,
                    null,
                    null,
                    answer.createdAt,
                    null,
                )
                val answerLike = ReviewItemMapper.parseCustomerLike(answer.currentCustomerReaction)
                // Same photo mapping as the question's, but the photo data uses the args' ids and
                // this answer's counts; photo keys restart at 0 for each answer.
                val answerPhotos = answer.images?.takeIf { it.isNotEmpty() }?.let { images ->
                    val preset = "?preset=${ReviewImageSize.REVIEW.value}"
                    images.mapIndexed { photoIndex, image ->
                        NewReviewsMediaRecyclerItem.State(
                            "NewReviewsPhotoRecyclerItem.$photoIndex",
                            onAnswerPhotoClick,
                            null,
                            if (!image.isNullOrBlank()) image + preset else null,
                            photoIndex,
                            questionPhotoData = QuestionPhotoData(
                                productId,
                                questionId.toString(),
                                answer.images ?: emptyList(),
                                answer.likes.orZeroInt(),
                                answer.dislikes.orZeroInt(),
                            ),
                        )
                    }
                }
                val buildConfig = questionsMapper.buildConfigProvider
                // ESHE is checked before ZOO, and any other build falls back to DM; the result is
                // the same for every answer.
                val answerOwner = when {
                    BuildConfigChecks.isEsheBuild(buildConfig) -> NewReviewItem.AnswerOwner.ESHE
                    BuildConfigChecks.isZooBuild(buildConfig) -> NewReviewItem.AnswerOwner.ZOO
                    else -> NewReviewItem.AnswerOwner.DM
                }
                // Answer photos go to photosForQuestions while photos stays empty; collapsing and
                // reviews3 criteria are switched off for answers.
                NewReviewItem.State(
                    "AnswerItem$index",
                    null,
                    answerData,
                    reply,
                    false,
                    null,
                    answerMoreButton,
                    answerLikeButton,
                    answerAuthorInfo,
                    null,
                    null,
                    answerLike,
                    onAnswerMoreActionClick = onAnswerMoreActionClick,
                    photos = emptyList(),
                    photosForQuestions = answerPhotos,
                    isCanCollapse = false,
                    size = variantTitle,
                    color = variantDescription,
                    onCustomerReactionClick = onAnswerReactionClick,
                    isReviews3Criterias = false,
                    answerOwner = answerOwner,
                )
            }
            items.addAll(answerItems ?: emptyList())

            // пусто
            if (isEmptyState) {
                // The 60 spacer above the empty art is added only when the question has no images,
                // because loadingState was set from them at the top.
                if (!loadingState.value) {
                    EmptyItem.State("questions_empty_item", 60).let {
                        items.add(it)
                    }
                }

                // The empty block is the optional top spacer, then the question art with the empty
                // text, then a 36 spacer.
                val item = AnswersEmptyItem.State(
                    "AnswersEmptyState",
                    UikitR.drawable.ic_art_questions,
                    resManager.getString(R.string.question_empty)
                )
                items.add(item)

                EmptyItem.State("questions_empty_bottom_item", 36).let {
                    items.add(it)
                }
            }

            // Обновляем статус
            questionsLiveData.toIdle(items, isRefreshing)

            // Set only after the finished list has gone to questionsLiveData along with the
            // current isRefreshing flag.
            requestState.value = RequestState.Idle
        }
    }

}
