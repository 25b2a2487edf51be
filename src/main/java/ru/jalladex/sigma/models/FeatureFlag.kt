/*
 * FeatureFlag is one feature flag definition read by Gson, with its rules and per-group rules.
 * Like Experiment, it extends ValueSource and hands its platform string and platform list to that
 * base through value and options. equals and hashCode cover all nine constructor fields.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

/**
 * The platforms parameter has no SerializedName, so Gson matches it by its field name. The default
 * null applies only when the class is built in Kotlin code.
 */
class FeatureFlag(
    @SerializedName("id") private val id: String,
    @SerializedName("project_id") private val projectId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("type") private val type: String,
    @SerializedName("rules") val rules: List<Rule>?,
    @SerializedName("groups") val groups: List<FeatureFlagGroup>?,
    @SerializedName("is_private") val isPrivate: Boolean?,
    @SerializedName("platform") private val platform: String?,
    val platforms: List<String>? = null
) : ValueSource() {

    /**
     * The base ValueSource reads platform as value and platforms as options.
     */
    override val value: String?
        get() = platform

    override val options: List<String>?
        get() = platforms

    /**
     * rules and groups compare as lists, so equality depends on the Rule and FeatureFlagGroup
     * equals, element by element and in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeatureFlag) return false

        if (id != other.id) return false

        if (projectId != other.projectId) return false

        if (name != other.name) return false

        if (type != other.type) return false

        if (rules != other.rules) return false

        if (groups != other.groups) return false

        if (isPrivate != other.isPrivate) return false

        if (platform != other.platform) return false

        if (platforms != other.platforms) return false

        return true
    }

    /**
     * The hash uses the same nine fields as equals, each nullable one adding 0 when null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + projectId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (rules?.hashCode() ?: 0)
        result = 31 * result + (groups?.hashCode() ?: 0)
        result = 31 * result + (isPrivate?.hashCode() ?: 0)
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (platforms?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureFlag(" +
                "id=$id, " +
                "projectId=$projectId, " +
                "name=$name, " +
                "type=$type, " +
                "rules=$rules, " +
                "groups=$groups, " +
                "isPrivate=$isPrivate, " +
                "platform=$platform, " +
                "platforms=$platforms)"
    }
}
