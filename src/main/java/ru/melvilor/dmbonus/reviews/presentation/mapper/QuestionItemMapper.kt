/*
 * Turns question data into UI state for a product's questions block: a create-question button, a
 * sort control, one review card per question and a subscribe toggle button. Click handlers come in
 * from the caller and are stored in the states, so the mapper keeps no UI state of its own; the
 * one value it caches is a feature flag, read once and then reused for every card it builds.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.reviews.ui.questionsallblock.QuestionsSortItem
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as uikitR

class QuestionItemMapper(
    val resManager: ResourceProvider,
    val feature: FeatureFlagManager,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val buildConfigProvider: BuildConfigProvider,
    val reviewsWidgetFooterMapper: ReviewItemMapper
) {
    /**
     * The flag is read on first access only, so a later change to it does not reach this mapper
     * instance.
     */
    private val subscriptionFeature by lazy {
        feature.isEnabled(FeatureFlag.ReviewsWithoutDislikes)
    }

    fun createQuestionButton(
        onClick: (ButtonItem.State) -> Unit
    ) = ButtonItem.State(
        "create_question_button",
        size = ButtonItem.Size.Medium(),
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.PRIMARY,
        text = resManager.getString(R.string.product_card_questions_create_answer),
        onClick = onClick,
        width = ViewDimension.MatchParent
    )

    /**
     * The id stays "QuestionsAllBlock" whatever sortType is passed, so the sort control keeps the
     * same id when the sort changes.
     */
    fun createSortItem(sortType: QuestionsSortType, onClick: () -> Unit): QuestionsSortItem.State {
        return QuestionsSortItem.State(
            id = "QuestionsAllBlock",
            sortType = sortType,
            onClick = onClick
        )
    }

    /**
     * Returns null for a null list; otherwise returns a new list sized to the input, with one card
     * per question in the same order.
     */
    fun createQuestionItems(
        list: List<Question>?,
        onQuestionClick: (Question) -> Unit,
        collapsed: Boolean,
        useAnswerLikes: Boolean,
        disableAnswerState: Boolean,
        onMoreClick: ((String) -> Unit)?
    ): ArrayList<QuestionReviewItem.State>? {
        // Ids are positional, so the second question gets "QuestionReviewItem1" and a card's id
        // changes if the list is reordered. A count that toLongOrZero turns into 0 shows the
        // "none" text. Any other count, for example 5, picks the plural form by 5 as an Int and
        // fills in 5 as a Long. Likes come from the main answer when useAnswerLikes is set,
        // otherwise from the question itself.
        return list?.mapIndexedTo(ArrayList<QuestionReviewItem.State>(list.size)) { index, question ->
            QuestionReviewItem.State(
                id = "QuestionReviewItem" + index,
                title = question.text ?: "",
                titleMaxLines = if (collapsed) 8 else 3,
                answersCount = question.totalAnswers.toLongOrZero(),
                answersText = if (question.totalAnswers.toLongOrZero() == 0L) resManager.getString(
                    R.string.product_card_answers_none
                ) else
                    resManager.getQuantityString(
                        R.plurals.product_card_answers_pattern,
                        question.totalAnswers.toLongOrZero().toInt(),
                        question.totalAnswers.toLongOrZero()
                    ),
                origin = question.answer?.origin,
                likesCount = if (useAnswerLikes) question.answer?.likes.orZeroInt() else question.likes.orZeroInt(),
                mainAnswer = question.answer?.text,
                onClick = onQuestionClick,
                question = question,
                needShowProduct = disableAnswerState,
                onProductClick = onMoreClick,
                margins = DpRectPresets.presetRect029,
                idReviewsWithoutDislikesEnabled = isSubscriptionEnabled()
            )
        }
    }

    /**
     * Exposes the cached ReviewsWithoutDislikes flag, which createQuestionItems copies into each
     * card's idReviewsWithoutDislikesEnabled.
     */
    fun isSubscriptionEnabled(): Boolean = subscriptionFeature

    /**
     * Reads the flag passed in rather than isSubscriptionEnabled, so the caller decides what gates
     * the unsubscribe state.
     */
    fun createSubscribeButton(
        isSubscriptionFeatureEnabled: Boolean,
        question: Question,
        onClick: (ButtonItem.State) -> Unit,
    ) = ButtonItem.State(
        "subscribe_question_button",
        size = ButtonItem.Size.Medium(),
        text = when {
            // Only an explicit true counts as subscribed; a null or false
            // isCurrentCustomerSubscribed shows the subscribe text.
            isSubscriptionFeatureEnabled && question.isCurrentCustomerSubscribed == true -> resManager.getString(R.string.question_unsubscribe)
            else -> resManager.getString(R.string.question_subscribe)
        },
        iconRight = ImageValue.Res(
            when {
                // Uses the same condition as the label, so bell-minus always pairs with
                // unsubscribe; change both together.
                isSubscriptionFeatureEnabled && question.isCurrentCustomerSubscribed == true -> uikitR.drawable.ic_24_bell_minus
                else -> uikitR.drawable.ic_24_bell_plus
            }
        ),
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
        onClick = onClick,
        width = ViewDimension.MatchParent
    )

}
