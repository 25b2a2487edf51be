// Stand-in for the sigma A/B SDK's "EndsWith" condition operator (ru.jalladex.sigma, not served by any
// registry; the rest of the SDK is the copy under src/main/java): evaluated by ConditionEvaluator
// as a case-insensitive suffix match against exactly one condition value.
package ru.jalladex.sigma.utils

internal object EndsWith : StringOperator
