/*
 * Parcelable rule group: a list of rules joined under a RuleMatchMode, with required next page and
 * question ids and nullable question and row ids.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFeedbackPollNextItemRulesModel constructor(
    val rules: List<UserFeedbackNextItemRuleModel>,
    val check: RuleMatchMode,
    val nextPageId: String,
    val nextQuestionId: String,
    val questionId: String?,
    val rowId: String?
) : Parcelable
