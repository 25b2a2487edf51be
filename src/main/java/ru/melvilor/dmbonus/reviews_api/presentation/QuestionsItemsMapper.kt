/*
 * mapQuestionsBlock turns one QuestionsResponse into a QuestionsBlockItem.State. That state holds
 * one QuestionReviewItem.State per returned question, in response order, plus two buttons made by
 * button. The total from meta sets both the block's count and the all-questions button text. The
 * dislikes flag is read once per call and copied into every row. Click handlers pass through
 * unchanged, and the mapper keeps no state between calls.
 */
package ru.melvilor.dmbonus.reviews_api.presentation

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.questionsblock.QuestionsBlockItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The questions block of the product card: the first questions with their main answers, the
 * create-question button and the all-questions button with the total from meta.
 */
class QuestionsItemsMapper(
    private val resManager: ResourceManager,
    private val feature: FeatureFlags,
) {

    fun mapQuestionsBlock(
        onCreateClick: (ButtonItem.State) -> Unit,
        onAllQuestionsClick: (ButtonItem.State) -> Unit,
        onQuestionClick: (Question) -> Unit,
        questionsResponse: QuestionsResponse
    ): RecyclerItem {
        // This is the server's total, not the size of this page. With 25 questions on the server
        // and 3 returned, the count and the button both say 25.
        val total = questionsResponse.meta.total
        // Read once so that every row of one block agrees on the flag.
        val withoutDislikes = feature.isEnabled(FeatureFlag.ReviewsWithoutDislikes)
        return QuestionsBlockItem.State(
            id = "QuestionsBlockItem",
            questionsCount = total,
            onAllQuestionsClick = onAllQuestionsClick,
            values = questionsResponse.items.orEmpty().mapIndexed { index, question ->
                val answers = question.totalAnswers ?: 0L
                // Row ids come from the position, so the first row is QuestionReviewItem0. A
                // missing totalAnswers counts as 0 and picks the "none" text. Any other count
                // picks a plural form: 3 answers fill the pattern with 3, and the Long is cut to
                // Int only to choose that form. Missing likes count as 0, and a question without
                // an answer has a null main answer and origin.
                QuestionReviewItem.State(
                    id = "QuestionReviewItem$index",
                    title = question.text.orEmpty(),
                    titleMaxLines = PRODUCT_CARD_MAX_LINES,
                    answersCount = answers,
                    answersText = if (answers == 0L) resManager.getString(R.string.product_card_answers_none)
                    else resManager.getPlural(R.plurals.product_card_answers_pattern, answers.toInt(), answers),
                    likesCount = question.likes ?: 0,
                    mainAnswer = question.answer?.text,
                    origin = question.answer?.origin,
                    onClick = onQuestionClick,
                    question = question,
                    needShowProduct = false,
                    idReviewsWithoutDislikesEnabled = withoutDislikes
                )
            },
            createQuestionButtonState = button("create_question_button", ButtonItem.Fill.PRIMARY,
                resManager.getString(R.string.product_card_questions_create), onCreateClick),
            allQuestionsButtonState = button("all_questions_button", ButtonItem.Fill.PRIMARY_ADDITIONAL,
                resManager.getString(R.string.product_card_questions_all, total), onAllQuestionsClick),
            titleTextStyle = TextStyleValue.Res(R.style.Bold_150B_BaseDark)
        )
    }

    /**
     * Every block button shares the MAIN kind, the medium size and full width. Only the id, fill,
     * text and click handler differ.
     */
    private fun button(id: String, fill: ButtonItem.Fill, text: String, onClick: (ButtonItem.State) -> Unit) =
        ButtonItem.State(
            id = id,
            kind = ButtonItem.Kind.MAIN,
            fill = fill,
            size = ButtonItem.Size.Medium(),
            text = text,
            width = ViewDimension.MatchParent,
            onClick = onClick
        )

    private companion object {
        // The most lines a question's title takes on the product card before it is cut.
        const val PRODUCT_CARD_MAX_LINES = 3
    }
}
