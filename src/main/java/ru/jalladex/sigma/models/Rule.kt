/*
 * Gson-mapped rule holding a value, a default flag, and conditions combined under a conditional
 * statement string.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

data class Rule(
    @SerializedName("id")
    private val id: String,
    @SerializedName("is_default")
    val isDefault: Boolean,
    @SerializedName("value")
    val value: String,
    @SerializedName("conditional_statement")
    val conditionalStatement: String,
    @SerializedName("conditions")
    val conditions: List<Condition>
)
