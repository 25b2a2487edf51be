/*
 * Describes one survey page: its id, an optional next-page id, the caption of its proceed button,
 * its question components, and optional next-item rules.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.model

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollNextItemRulesModel

data class PageItemModel(
    val pageId: String,
    val nextPageId: String?,
    val proceedButtonText: String,
    val components: List<QuestionItemModel>,
    val pageRules: List<UserFeedbackPollNextItemRulesModel>?
)
