/*
 * Width and height pair, rendered as a ConstraintLayout ratio like 16.0:9.0.
 */
package ru.melvilor.dmbonus.uikit

data class ImageRatio(
    val width: Float,
    val height: Float
) {
    fun toConstraintLayoutValue(): String = "$width:$height"
}
