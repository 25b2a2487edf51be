/*
 * Pairs a question's container UI state with a flag saying whether it is visible by default.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.model

import ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem

data class QuestionItemModel(
    val question: SurveyContainerItem.State,
    val isVisibleByDefault: Boolean
)
