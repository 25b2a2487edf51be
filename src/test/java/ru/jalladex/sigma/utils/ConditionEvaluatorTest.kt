/*
 * Checks how ConditionEvaluator matches one user property string against a condition's values,
 * with the sign choosing the test. Each case builds a Condition from a sign and values, then
 * passes its stringValues and conditionSign to the evaluator. The property name decides only
 * whether comparisons read the values as versions or as numbers.
 */
package ru.jalladex.sigma.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.jalladex.sigma.models.Condition
import ru.jalladex.sigma.models.properties.UserPropertyKey

/** The A/B SDK's targeting conditions, as a rule's condition sign picks and evaluates them. */
class ConditionEvaluatorTest {

    /**
     * The name defaults to "city", which gets numeric comparison; passing the app version's
     * property name switches the same sign to version comparison.
     */
    private fun matches(sign: String, property: String, vararg values: String, name: String = "city"): Boolean {
        val condition = Condition("1", name, sign, values.toList())
        // With no varargs, values.toList() is an empty list rather than null, so the non-null
        // assertion holds even in the no-values case.
        return ConditionEvaluator.evaluate(property, condition.stringValues!!, condition.conditionSign)
    }

    @Test
    fun prefixAndSuffixSignsTestTheirOwnEndIgnoringCase() {
        assertTrue(matches("starts with", "Moscow", "mos"))
        assertFalse(matches("starts with", "Moscow", "cow"))
        assertTrue(matches("ends with", "Moscow", "COW"))
        assertFalse(matches("ends with", "Moscow", "mos"))
        // The negated signs invert the plain test: "Moscow" does not start with "cow", so this
        // matches, while it does end with "cow", so the next one fails.
        assertTrue(matches("not starts with", "Moscow", "cow"))
        assertFalse(matches("not ends with", "Moscow", "cow"))
    }

    @Test
    fun appVersionComparesAsVersionsOtherPropertiesAsNumbers() {
        val appVersion = UserPropertyKey.APP_VERSION.propertyName
        // As versions, 1.10.0 is greater because its second part, 10, beats 9.
        assertTrue(matches("greater", "1.10.0", "1.9.0", name = appVersion))
        // As numbers, 1.10 is less than 1.9, so "greater" fails.
        assertFalse(matches("greater", "1.10", "1.9"))
        // A value that is not a number never satisfies a numeric comparison.
        assertFalse(matches("greater", "many", "1"))
    }

    @Test
    fun unknownSignOrNoValuesNeverMatch() {
        assertFalse(matches("resembles", "Moscow", "Moscow"))
        assertFalse(matches("equal", "Moscow"))
        // "any of" matches when any one value equals the property, ignoring case.
        assertTrue(matches("any of", "Moscow", "kazan", "moscow"))
    }
}
