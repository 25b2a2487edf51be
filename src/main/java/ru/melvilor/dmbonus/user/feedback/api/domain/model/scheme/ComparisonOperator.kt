/*
 * Declares three comparison kinds: EQUAL, GREATER_THAN and LESS_THAN.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

enum class ComparisonOperator {
    EQUAL, GREATER_THAN, LESS_THAN
}
