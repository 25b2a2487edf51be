/*
 * Turns two ISO-format date strings into the code of a preset vaccination interval, or an empty
 * string when none fits. Exact day counts are checked first, then whole months, then whole years;
 * the elvis chain moves to the next check only when the previous one gives null.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.utils

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper.PetVaccinationMapper

object VaccinationIntervalUtils {
    fun getIntervalCode(startDate: String, endDate: String): String {
        val start = runCatching { LocalDate.parse(startDate) }.getOrNull()
            ?: return ""
        val end = runCatching { LocalDate.parse(endDate) }.getOrNull()
            ?: return ""
        // An unparseable date, equal dates or an end before the start all yield an empty string.
        if (!start.isBefore(end)) return ""

        val days = ChronoUnit.DAYS.between(start, end)
        val months = ChronoUnit.MONTHS.between(start, end)
        val years = ChronoUnit.YEARS.between(start, end)

        return when {
            days == 7L -> PetVaccinationMapper.FastTagPeriod.ONE_WEEK.code
            days == 14L -> PetVaccinationMapper.FastTagPeriod.TWO_WEEKS.code
            days == 21L -> PetVaccinationMapper.FastTagPeriod.THREE_WEEKS.code
            else -> null
        } ?: run {
            // Requires an exact month step: one month plus three days gives months = 1, but
            // plusMonths(1) misses the end, so the chain moves on.
            if (start.plusMonths(months) == end) {
                when(months) {
                    1L ->  PetVaccinationMapper.FastTagPeriod.ONE_MONTH.code
                    2L ->  PetVaccinationMapper.FastTagPeriod.TWO_MONTHS.code
                    3L ->  PetVaccinationMapper.FastTagPeriod.THREE_MONTHS.code
                    4L ->  PetVaccinationMapper.FastTagPeriod.FOUR_MONTHS.code
                    5L ->  PetVaccinationMapper.FastTagPeriod.FIVE_MONTHS.code
                    6L ->  PetVaccinationMapper.FastTagPeriod.SIX_MONTHS.code
                    else -> null
                }
            } else {
                null
            }
        } ?: run {
            // Twelve months falls through the month branch as null and reaches this year check,
            // which returns the one-year code.
            if (start.plusYears(years) == end) {
                when(years) {
                    1L ->  PetVaccinationMapper.FastTagPeriod.ONE_YEAR.code
                    else -> null
                }
            } else {
                null
            }
        } ?: ""
    }
}
