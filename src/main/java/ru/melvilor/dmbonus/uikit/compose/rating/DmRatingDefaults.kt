/*
 * Groups DmRating's name, version and a total count of 5 with the enums that choose size, layout
 * type and step size.
 */
package ru.melvilor.dmbonus.uikit.compose.rating

object DmRatingDefaults {
    const val COMPONENT_NAME = "DmRating"
    const val VERSION = "1.4"

    const val FULL_TOTAL_COUNT = 5

    enum class Size {
        Small,
        Medium,
        Large
    }

    enum class Type {
        Full,
        Compact
    }

    enum class StepSize {
        HalfStar,
        Star,
        SliceStar
    }
}
