/*
 * Pairs a geometry type tag with its coordinates, which are kept as a raw JSON array.
 */
package ru.melvilor.dmbonus.network.delivery.response

import com.google.gson.JsonArray

data class Geometry(
    val type: String,
    val coordinates: JsonArray
)
