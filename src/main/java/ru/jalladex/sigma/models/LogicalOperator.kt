/*
 * Maps the statement strings AND and OR to operators.
 */
package ru.jalladex.sigma.models

enum class LogicalOperator(val statement: String) {
    And("AND"),
    Or("OR");

    companion object OperatorLookup {
        /**
         * Matching is case-sensitive; any other string yields null.
         */
        fun fromStatement(string: String): LogicalOperator? =
            entries.find { op -> op.statement == string }
    }
}
