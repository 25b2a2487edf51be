/*
 * Parcelable sealed family of rule cases, each holding a nullable question id plus a condition on
 * answer options, so a when over the type must cover every case.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface UserFeedbackNextItemRuleModel : Parcelable {

    @Parcelize
    data class Select constructor(val questionId: String?, val optionId: String) : UserFeedbackNextItemRuleModel

    @Parcelize
    data class SelectOne constructor(val questionId: String?, val optionIds: List<String>) : UserFeedbackNextItemRuleModel

    @Parcelize
    data class NotSelect constructor(val questionId: String?, val optionIds: List<String>) : UserFeedbackNextItemRuleModel

    @Parcelize
    data class SelectAny constructor(val questionId: String? = null) : UserFeedbackNextItemRuleModel

    /**
     * SelectCount alone carries a number, compared through its ComparisonOperator instead of
     * listing option ids.
     */
    @Parcelize
    data class SelectCount constructor(val questionId: String?, val count: Int, val condition: ComparisonOperator) :
        UserFeedbackNextItemRuleModel
}
