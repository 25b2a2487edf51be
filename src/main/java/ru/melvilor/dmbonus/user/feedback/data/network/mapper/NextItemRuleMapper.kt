/*
 * Converts network next-item rules into domain rule models. Each rule type picks its model and
 * reads the option ids, count or comparison that type needs. The conversion is all or nothing:
 * each rule maps to a model or to null, and one null discards the whole list.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.mapper

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.ComparisonOperator
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackNextItemRuleModel
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme.UserFeedbackNextItemRuleResponse
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme.UserFeedbackNextQuestionRuleTypeResponse
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme.UserFeedbackSelectedCountCheckResponse

object NextItemRuleMapper {

    fun mapNextItemRules(itemRules: List<UserFeedbackNextItemRuleResponse>?): List<UserFeedbackNextItemRuleModel>? {
        // no rules at all map to an empty list
        if (itemRules == null) return emptyList()

        return itemRules
            .map { r ->
                when (r.nextQuestionRuleType) {
                    // Only the first option id is kept. A null or empty optionIds yields null,
                    // which voids the whole result.
                    UserFeedbackNextQuestionRuleTypeResponse.SELECTED ->
                        r.optionIds?.firstOrNull()?.let { optionId ->
                            UserFeedbackNextItemRuleModel.Select(questionId = r.questionId, optionId = optionId)
                        }
                    // NotSelect and SelectOne keep the full option list. Only a null list fails
                    // here, while an empty list passes through.
                    UserFeedbackNextQuestionRuleTypeResponse.NOT_SELECTED ->
                        r.optionIds?.let { optionIds ->
                            UserFeedbackNextItemRuleModel.NotSelect(questionId = r.questionId, optionIds = optionIds)
                        }
                    UserFeedbackNextQuestionRuleTypeResponse.SELECTED_ONE ->
                        r.optionIds?.let { optionIds ->
                            UserFeedbackNextItemRuleModel.SelectOne(questionId = r.questionId, optionIds = optionIds)
                        }
                    // Needs nothing beyond the question id, so this type never fails.
                    UserFeedbackNextQuestionRuleTypeResponse.SELECTED_ANY ->
                        UserFeedbackNextItemRuleModel.SelectAny(r.questionId)
                    UserFeedbackNextQuestionRuleTypeResponse.SELECTED_COUNT -> {
                        // Missing count data, a null count or a null condition each make this rule
                        // null.
                        r.selectedCount?.let { selectedCount ->
                            val count = selectedCount.count
                            val operator = selectedCount.condition?.let { condition ->
                                when (condition) {
                                    UserFeedbackSelectedCountCheckResponse.EQUAL -> ComparisonOperator.EQUAL
                                    UserFeedbackSelectedCountCheckResponse.GREATER_THAN -> ComparisonOperator.GREATER_THAN
                                    UserFeedbackSelectedCountCheckResponse.LESS_THAN -> ComparisonOperator.LESS_THAN
                                }
                            }
                            if (count != null && operator != null) {
                                UserFeedbackNextItemRuleModel.SelectCount(questionId = r.questionId, count = count, condition = operator)
                            } else
                                null
                        }
                    }
                    // A rule with no type fails the mapping.
                    null -> null
                }
            }
            // a single rule that can't be mapped makes the whole result null
            .takeIf {
                // For example, [SELECTED with ids [7, 9], SELECTED_ANY] gives [Select(q, 7),
                // SelectAny(q)]. If the first rule's ids are empty, the call returns null. An
                // empty input list passes and returns an empty list.
                it.all { r -> r != null }
            }
            ?.mapNotNull {
                it
            }
    }

}
