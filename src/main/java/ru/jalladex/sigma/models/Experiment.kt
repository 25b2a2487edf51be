/*
 * Experiment is one experiment definition read by Gson, with allocation, salt, layer data,
 * targets, groups, forced users and holdouts. It extends ValueSource and hands its platform and
 * platforms fields to that base through value and options. The public getters for groups,
 * holdoutIds and forcedUserList turn nulls into empty lists. Only forcedUserList stores the list
 * it creates, so later changes made through it are kept on the object. equals, hashCode and
 * toString read the raw backing fields, not these getters.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

class Experiment(
    @SerializedName("platform") private val platform: String?,
    @SerializedName("platforms") private val platforms: List<String>?,
    @SerializedName("name") val id: String,
    @SerializedName("salt") val salt: String,
    @SerializedName("allocation") val allocation: Double,
    @SerializedName("layer_id") val layerId: String?,
    @SerializedName("layer_bounds") val layerBounds: List<LayerBounds>?,
    @SerializedName("params") private val params: List<Param>?,
    @SerializedName("feature_flags") val featureFlags: List<FeatureFlag>?,
    @SerializedName("is_private") val isPrivate: Boolean?,
    @SerializedName("targets") val targets: Targets?,
    @SerializedName("split_by") val splitBy: String?,
    @SerializedName("type") private val type: Int?,
    @SerializedName("groups") private val _groups: List<Group>?,
    @SerializedName("forced_user_list") private var _forcedUserList: MutableList<String>?,
    @SerializedName("holdouts") private val _holdoutIds: List<String>?
): ValueSource() {

    /**
     * The base ValueSource gets the single platform string here, and options gives it the platform
     * list.
     */
    override val value: String?
        get() = platform

    override val options: List<String>?
        get() = platforms

    /**
     * On first read of a null list, this creates an empty mutable list and stores it back into
     * _forcedUserList. Items added through the result then persist, and each later read returns
     * that same instance. This also changes equals and hashCode, which see null before the first
     * read and an empty list after it.
     */
    val forcedUserList: MutableList<String>
        get() = _forcedUserList ?: mutableListOf<String>().also { _forcedUserList = it }

    /**
     * Unlike forcedUserList, a null _groups gives a new empty list on each call, and nothing is
     * stored, so additions are lost.
     */
    val groups: List<Group>
        get() = _groups ?: ArrayList()

    val holdoutIds: List<String>
        get() = _holdoutIds ?: listOf()

    /**
     * This is true only when the serialized type is exactly 5. A null or missing type gives false.
     */
    val isTypeFive: Boolean
        get() = type == 5

    /**
     * The raw fields are compared, so an experiment with null groups is not equal to one with an
     * empty groups list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Experiment) return false

        if (platform != other.platform) return false

        if (platforms != other.platforms) return false

        if (id != other.id) return false

        if (salt != other.salt) return false

        // compareTo is used for the Double, so NaN equals NaN while 0.0 and -0.0 differ. This
        // matches the Double hashCode used below.
        if (allocation.compareTo(other.allocation) != 0) return false

        if (layerId != other.layerId) return false

        if (layerBounds != other.layerBounds) return false

        if (params != other.params) return false

        if (featureFlags != other.featureFlags) return false

        if (isPrivate != other.isPrivate) return false

        if (targets != other.targets) return false

        if (splitBy != other.splitBy) return false

        if (type != other.type) return false

        if (_groups != other._groups) return false

        if (_forcedUserList != other._forcedUserList) return false

        if (_holdoutIds != other._holdoutIds) return false

        return true
    }

    override fun hashCode(): Int {
        // platform is nullable. Kotlin's hashCode extension on a nullable receiver gives 0 for
        // null, the same as the explicit fallbacks on the lines below.
        var result = platform.hashCode()
        result = 31 * result + (platforms?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + salt.hashCode()
        result = 31 * result + allocation.hashCode()
        result = 31 * result + (layerId?.hashCode() ?: 0)
        result = 31 * result + (layerBounds?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (featureFlags?.hashCode() ?: 0)
        result = 31 * result + (isPrivate?.hashCode() ?: 0)
        result = 31 * result + (targets?.hashCode() ?: 0)
        result = 31 * result + (splitBy?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (_groups?.hashCode() ?: 0)
        result = 31 * result + (_forcedUserList?.hashCode() ?: 0)
        result = 31 * result + (_holdoutIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Experiment(" +
                "platform=$platform, " +
                "platforms=$platforms, " +
                "id=$id, " +
                "salt=$salt, " +
                "allocation=$allocation, " +
                "layerId=$layerId, " +
                "layerBounds=$layerBounds, " +
                "params=$params, " +
                "featureFlags=$featureFlags, " +
                "isPrivate=$isPrivate, " +
                "targets=$targets, " +
                "splitBy=$splitBy, " +
                "type=$type, " +
                "_groups=$_groups, " +
                "_forcedUserList=$_forcedUserList, " +
                "_holdoutIds=$_holdoutIds)"
    }
}
