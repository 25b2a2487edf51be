/*
 * Splits indices 0 to 119 into thirteen back-to-back half-open ranges, each starting where the
 * previous one ends.
 */
package ru.melvilor.dmbonus.debugmenu

object DebugMenuSections {

    val ranges = listOf(
        0 until 4,
        4 until 12,
        12 until 30,
        30 until 38,
        38 until 53,
        53 until 58,
        58 until 63,
        63 until 67,
        67 until 79,
        79 until 83,
        83 until 85,
        85 until 89,
        89 until 120,
    )
}
