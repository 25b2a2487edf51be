/*
 * A value type for an ad user's age, optional VK id, app id and gender flag, with equality,
 * hashing and text built from all four fields.
 */
package com.vk.superapp.bridges.dto

class AdUserData(
    @JvmField val age: Int,
    @JvmField val vkId: String?,
    @JvmField val appId: String,
    @JvmField val isFemale: Boolean
) {
    /**
     * The no-argument form fills in age -1, a null vkId, an empty appId and isFemale false.
     */
    constructor() : this(-1, null, "", false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdUserData) return false

        if (vkId != other.vkId) return false
        if (isFemale != other.isFemale) return false
        if (age != other.age) return false
        if (appId != other.appId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null vkId adds 0 to the hash, so two instances that both lack a vkId hash the same on
        // that field.
        var result = vkId?.hashCode() ?: 0
        result = 31 * result + (if (isFemale) 1 else 0)
        result = 31 * result + age
        result = 31 * result + appId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdUserData(vkId=$vkId, isFemale=$isFemale, age=$age, appId=$appId)"
    }
}
