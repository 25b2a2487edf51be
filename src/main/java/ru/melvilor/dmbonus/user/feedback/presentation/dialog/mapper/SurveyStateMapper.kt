/*
 * Builds the UI state of a survey container from a poll question's id, title, description and
 * picture.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem

/**
 * The fifth State argument is passed by position as null, and the given callback is forwarded
 * unchanged as onImageLoadComplete.
 */
fun toSurveyState(domainModel: UserFeedbackPollQuestionModel, onImageLoadComplete: (() -> Unit)) =
    SurveyContainerItem.State(
        id = domainModel.id,
        title = domainModel.title,
        description = domainModel.description,
        picture = domainModel.picture,
        null,
        onImageLoadComplete = onImageLoadComplete
    )
