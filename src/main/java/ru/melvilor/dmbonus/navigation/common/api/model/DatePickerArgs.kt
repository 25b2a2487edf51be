/*
 * Carries a date picker's setup: a starting date, two integer constraints, a hook that customises
 * the MaterialDatePicker builder, a day-month-year callback and a title.
 */
package ru.melvilor.dmbonus.navigation.common.api.model

import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar

data class DatePickerArgs(
    val initialDate: Calendar,
    val maxDateConstraint: Int,
    val minDateConstraint: Int,
    val onInitPicker: (Int, Int, MaterialDatePicker.Builder<Long>) -> MaterialDatePicker.Builder<Long>,
    val onDatePicked: (day: Int, month: Int, year: Int) -> Unit,
    val title: String
)
