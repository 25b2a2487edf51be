/*
 * FeatureFlagGroup is a named group of rules inside a feature flag, read by Gson from the "group"
 * and "rules" keys. Its equality, hash and text form use both fields.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

class FeatureFlagGroup(
    @SerializedName("group") val name: String,
    @SerializedName("rules") val rules: List<Rule>?
) {
    /**
     * rules compares as a list, so the same rules in a different order make two groups unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeatureFlagGroup) return false

        if (name != other.name) return false

        if (rules != other.rules) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (rules?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureFlagGroup(name=$name, rules=$rules)"
    }
}
