/*
 * Returns the value of the first rule whose conditions match the properties, trying non-default
 * rules in input order before default ones; null if none match.
 */
package ru.jalladex.sigma.utils

import ru.jalladex.sigma.models.LogicalOperator
import ru.jalladex.sigma.models.Rule

internal fun findRuleValue(
    properties: Map<String, String>,
    rules: List<Rule>,
    isPrivate: Boolean
): String? {
    // Default rules are checked last
    rules.sortedBy { it.isDefault }.forEach { rule ->
        val value = if (rule.conditions.isEmpty()) {
            rule.value
        } else {
            val operator = LogicalOperator.fromStatement(rule.conditionalStatement)
            // An unrecognised statement passes only a default rule, returning its value without
            // checking conditions.
            val isConditionMatched = if (operator == null) {
                if (rule.isDefault) rule.value else null
            } else when (operator) {
                LogicalOperator.And -> ConditionMatcher.matchesAll(properties, rule.conditions, isPrivate)
                LogicalOperator.Or -> ConditionMatcher.matchesAny(properties, rule.conditions, isPrivate)
            }.let { isMatched -> if (isMatched) rule.value else null }

            isConditionMatched
        }

        // A null value moves on to the next rule.
        return value ?: return@forEach
    }

    return null
}
