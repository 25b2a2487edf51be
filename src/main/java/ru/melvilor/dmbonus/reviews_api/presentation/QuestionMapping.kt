package ru.melvilor.dmbonus.reviews_api.presentation

import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper
import ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.ProductClickReference
import ru.melvilor.dmbonus.reviews_api.model.Question
import ru.melvilor.dmbonus.reviews_api.ui.question.QuestionItem

fun QuestionItemMapper.mapQuestions(
    questions: List<Question>,
    onQuestionClick: Function1<QuestionItem.State, Unit>,
    showProduct: Boolean = false,
    productClickAnalytic: ProductClickReference? = null,
    displayNavigationIcon: Boolean = true
) : List<QuestionItem.State> {
    // The fourth argument is always false here. A null result from createQuestionItems becomes an
    // empty list, so callers never receive null.
    return this.createQuestionItems(
        questions,
        onQuestionClick,
        displayNavigationIcon,
        false,
        showProduct,
        productClickAnalytic
    ) ?: listOf()
}
