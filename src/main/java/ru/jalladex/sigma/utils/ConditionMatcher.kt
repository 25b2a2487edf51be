package ru.jalladex.sigma.utils

import ru.jalladex.sigma.models.Condition

/**
 * Applies conditions to a flat property map and stops at the first decisive result.
 */
internal object ConditionMatcher {
    /**
     * @param properties - user's properties
     * @param conditions - conditions with property name, type, and values.
     * AND logic is used to concatenate each condition.
     * @return true if ALL conditions are satisfied.
     * */
    fun matchesAll(
        properties: Map<String, String>,
        conditions: List<Condition>,
        bypassRange: Boolean,
    ): Boolean {
        // An empty condition list yields true; a missing property is compared as an empty string.
        conditions.forEach { condition ->
            val conditionOperator = condition.conditionSign
            val propertyValue =
                properties.hashProperty(
                    propertyName = condition.name,
                    operator = conditionOperator,
                    useHashing = bypassRange,
                )
            // A null stringValues falls back to the single valueString as a one-element array.
            val conditionValues = condition.stringValues ?: arrayOf(condition.valueString)
            val isCompared =
                ConditionEvaluator.evaluate(
                    propertyValue.orEmpty(),
                    conditionValues,
                    conditionOperator,
                )
            if (!isCompared) {
                return false
            }
        }
        return true
    }

    /**
     * @param properties - user's properties
     * @param conditions - conditions with property name, type, and values.
     * OR logic is used to concatenate each condition.
     * @return true if ANY condition is satisfied.
     * */
    fun matchesAny(
        properties: Map<String, String>,
        conditions: List<Condition>,
        bypassRange: Boolean,
    ): Boolean {
        // An empty condition list yields false, the opposite of matchesAll.
        conditions.forEach { condition ->
            val conditionOperator = condition.conditionSign
            val propertyValue =
                properties.hashProperty(
                    propertyName = condition.name,
                    operator = conditionOperator,
                    useHashing = bypassRange,
                )
            val conditionValues = condition.stringValues ?: arrayOf(condition.valueString)
            val isCompared =
                ConditionEvaluator.evaluate(
                    propertyValue.orEmpty(),
                    conditionValues,
                    conditionOperator,
                )
            if (isCompared) {
                return true
            }
        }
        return false
    }
}
