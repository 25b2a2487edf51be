/*
 * Extension on QuestionItemMapper that turns domain questions into question list item states.
 */
package ru.melvilor.dmbonus.reviews_api.presentation

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper
import ru.melvilor.dmbonus.reviews_api.ui.questionreview.QuestionReviewItem

fun QuestionItemMapper.mapQuestions(
    questions: List<Question>,
    onQuestionClick: (Question) -> Unit,
    showProduct: Boolean = false,
    productClickAnalytic: ((String) -> Unit)? = null,
    displayNavigationIcon: Boolean = true
) : List<QuestionReviewItem.State> {
    // Arguments are positional, so their order must match createQuestionItems; the fourth is
    // always false, and a null result becomes an empty list.
    return this.createQuestionItems(
        questions,
        onQuestionClick,
        displayNavigationIcon,
        false,
        showProduct,
        productClickAnalytic
    ) ?: listOf()
}
