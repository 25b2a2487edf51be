package ru.melvilor.dmbonus.utils

/**
 * Where a date falls relative to the current day, as DateUtils2.getRelativeDay tells it.
 */
enum class RelativeDay {
    YESTERDAY, TODAY, TOMORROW, OTHER_DAY
}
