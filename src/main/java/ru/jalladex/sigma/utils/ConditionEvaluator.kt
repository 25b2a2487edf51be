/*
 * Decides whether one user property value satisfies a condition by dispatching on the operator's
 * sealed family. Version operators compare parsed version strings, numeric operators compare
 * floats, and string operators do case-insensitive text matching or date comparison. A value that
 * cannot be read as the operator requires, such as a non-numeric string or an unparseable date,
 * makes the condition false. Inputs are lowercased with Locale.ROOT, so results do not depend on
 * the device locale.
 */
package ru.jalladex.sigma.utils

import io.github.g00fy2.versioncompare.Version
import java.util.Calendar
import java.util.Locale

internal object ConditionEvaluator {
    fun evaluate(
        propertyValue: String,
        conditionValues: Array<String>,
        conditionOperator: ConditionOperator?,
    ): Boolean {
        // Runs before the operator is examined, so even negating operators such as NotEquals or
        // ValueNotIn yield false when no condition values are given.
        if (conditionValues.isEmpty()) return false
        if (conditionOperator == null) return false
        when (conditionOperator) {
            is VersionOperator -> {
                val propertyValueFormatted = propertyValue.lowercase(Locale.ROOT)
                // Version operators accept exactly one condition value; singleOrNull gives null
                // for two or more, and the condition then fails.
                val conditionValueFormatted =
                    conditionValues.singleOrNull()?.lowercase(Locale.ROOT) ?: return false
                // This when has no else, so every VersionOperator object must appear in it, and
                // adding a new one means adding a branch here.
                val isConditionSatisfied =
                    when (conditionOperator) {
                        // For example, property 2.10.0 against 2.9 holds here, because Version
                        // compares numeric segments rather than raw text.
                        DefaultCounterSource -> {
                            // if propertyValue > conditionValue - condition is satisfied
                            Version(propertyValueFormatted) > Version(conditionValueFormatted)
                        }

                        ThirdCounterSource -> {
                            // if propertyValue < conditionValue - condition is satisfied
                            Version(propertyValueFormatted) < Version(conditionValueFormatted)
                        }

                        AltCounterSource -> {
                            // if propertyValue >= conditionValue - condition is satisfied
                            Version(propertyValueFormatted) >= Version(conditionValueFormatted)
                        }

                        FourthCounterSource -> {
                            // if propertyValue <= conditionValue - condition is satisfied
                            Version(propertyValueFormatted) <= Version(conditionValueFormatted)
                        }
                    }
                return isConditionSatisfied
            }

            is NumericOperator -> {
                // A property that is not a number makes every numeric operator false.
                val propertyValueUnwrapped = propertyValue.toFloatOrNull() ?: return false
                // As in the version branch, more than one condition value fails through
                // singleOrNull.
                val conditionValueUnwrapped =
                    conditionValues.singleOrNull()?.toFloatOrNull() ?: return false
                val isConditionSatisfied =
                    when (conditionOperator) {
                        // Example: property 2.5 against condition 2 makes DefaultValueSource true
                        // and ThirdValueSource false.
                        DefaultValueSource -> propertyValueUnwrapped > conditionValueUnwrapped
                        ThirdValueSource -> propertyValueUnwrapped < conditionValueUnwrapped
                        AltValueSource -> propertyValueUnwrapped >= conditionValueUnwrapped
                        FourthValueSource -> propertyValueUnwrapped <= conditionValueUnwrapped
                    }
                return isConditionSatisfied
            }

            is StringOperator -> {
                val propertyValueFormatted = propertyValue.lowercase(Locale.ROOT)
                val conditionValuesFormatted =
                    conditionValues.map { it.lowercase(Locale.ROOT) }
                // This is null when the condition lists several values. The single-value operators
                // below then return false, except NotEquals, which compares against null and so
                // returns true.
                val conditionValueFormatted = conditionValuesFormatted.singleOrNull()
                val isConditionSatisfied =
                    when (conditionOperator) {
                        DefaultIdentityProvider -> propertyValueFormatted == conditionValueFormatted
                        NotEquals -> propertyValueFormatted != conditionValueFormatted
                        // Membership is exact after lowercasing: property US is in [us, de], but
                        // usa is not.
                        ValueIn -> propertyValueFormatted in conditionValuesFormatted
                        ValueNotIn -> propertyValueFormatted !in conditionValuesFormatted
                        ContainsAny -> {
                            if (conditionValuesFormatted.isEmpty()) return false
                            // True as soon as any listed value is a substring; for example,
                            // android 14 contains droid.
                            conditionValuesFormatted.any { anyValue ->
                                propertyValueFormatted.contains(anyValue)
                            }
                        }

                        DefaultPropertyProvider -> {
                            if (conditionValuesFormatted.isEmpty()) return true
                            // The inverse of ContainsAny: true only when no listed value occurs as
                            // a substring.
                            conditionValuesFormatted.none { anyValue ->
                                propertyValueFormatted.contains(anyValue)
                            }
                        }

                        Contains -> {
                            // The bare elvis exits with false when several values were supplied,
                            // before the contains check runs.
                            conditionValueFormatted ?: return false
                            propertyValueFormatted.contains(conditionValueFormatted)
                        }

                        DefaultTimeProvider -> {
                            conditionValueFormatted ?: return false
                            !propertyValueFormatted.contains(conditionValueFormatted)
                        }

                        EndsWith -> {
                            conditionValueFormatted ?: return false
                            // Suffix test on the lowercased strings; for example, app-debug ends
                            // with -debug.
                            propertyValueFormatted.endsWith(conditionValueFormatted)
                        }

                        NotEndsWith -> {
                            conditionValueFormatted ?: return false
                            !propertyValueFormatted.endsWith(conditionValueFormatted)
                        }

                        // Prefix test on the lowercased strings; DefaultStorageProvider below is
                        // its negation.
                        DefaultSdkProvider -> {
                            conditionValueFormatted ?: return false
                            propertyValueFormatted.startsWith(conditionValueFormatted)
                        }

                        DefaultStorageProvider -> {
                            conditionValueFormatted ?: return false
                            !propertyValueFormatted.startsWith(conditionValueFormatted)
                        }

                        else -> {
                            // parse and compare conditionValue & propertyValue as dates
                            val conditionValueUnwrapped =
                                conditionValueFormatted.parseDate() ?: return false
                            // If either value fails parseDate, the date comparison is false, so an
                            // unreadable property never matches DateAfter, DateBefore or
                            // DateSameDay.
                            val propertyValueUnwrapped =
                                propertyValueFormatted.parseDate() ?: return false
                            // Any other string operator that reaches this point falls to the inner
                            // else and yields false.
                            when (conditionOperator) {
                                // Calendar after and before are strict, so an identical instant
                                // matches neither DateAfter nor DateBefore.
                                DateAfter -> propertyValueUnwrapped.after(conditionValueUnwrapped)
                                DateBefore -> propertyValueUnwrapped.before(conditionValueUnwrapped)
                                // Compares only the day, month and year fields, so two times on
                                // the same calendar day match whatever their hours.
                                DateSameDay -> {
                                    with(propertyValueUnwrapped) {
                                        get(Calendar.DAY_OF_MONTH) ==
                                            conditionValueUnwrapped
                                                .get(Calendar.DAY_OF_MONTH) &&
                                            get(Calendar.MONTH) ==
                                            conditionValueUnwrapped
                                                .get(Calendar.MONTH) &&
                                            get(Calendar.YEAR) ==
                                            conditionValueUnwrapped
                                                .get(Calendar.YEAR)
                                    }
                                }

                                else -> false
                            }
                        }
                    }
                return isConditionSatisfied
            }
        }
    }
}
