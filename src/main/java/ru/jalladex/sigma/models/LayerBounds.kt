/*
 * Gson-mapped pair of double bounds read from lower_bound and upper_bound.
 */
package ru.jalladex.sigma.models

import com.google.gson.annotations.SerializedName

data class LayerBounds(
    @SerializedName("lower_bound")
    val lowerBound: Double,
    @SerializedName("upper_bound")
    val upperBound: Double
)
