/*
 * Gson-mapped group with a weight and an optional forced user list, created on demand.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("name")
    val name: String,
    @SerializedName("label")
    private val label: String,
    @SerializedName("weight")
    val weight: Double,
    @SerializedName("forced_user_list")
    private var _forcedUserList: MutableList<String>?
) {
    fun getOrCreateForcedUserList(): MutableList<String> {
        // When JSON omitted the list, stores a new empty one so later calls share it.
        return _forcedUserList ?: mutableListOf<String>().also { _forcedUserList = it }
    }
}
