/*
 * Gson-mapped parameter with all fields private, holding a list of per-group string values.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

data class Param(
    @SerializedName("name")
    private val name: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("id")
    private val id: String,
    @SerializedName("values")
    private val values: List<Value>
) {
    /**
     * Pairs a group string with the value string set for it.
     */
    data class Value(
        @SerializedName("group")
        private val group: String,
        @SerializedName("value")
        private val value: String
    )
}
