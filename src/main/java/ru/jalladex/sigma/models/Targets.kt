/*
 * Gson-mapped conditions and the statement string combining them, under a private name.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

data class Targets(
    @SerializedName("conditions")
    val conditions: List<Condition>,
    @SerializedName("conditional_statement")
    val conditionalStatement: String,
    @SerializedName("name")
    private val name: String
)
