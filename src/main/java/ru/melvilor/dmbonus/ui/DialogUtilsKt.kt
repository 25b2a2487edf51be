/*
 * Fragment extensions that show a holo date picker, a Material date picker or a yes/no alert, and
 * report the user's choice through callbacks. Dates come back as year, zero-based month (as
 * Calendar.MONTH) and day.
 */
@file:JvmName("DialogUtilsKt")

package ru.melvilor.dmbonus.ui

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.DatePicker

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.datepicker.MaterialDatePicker

import java.util.Calendar

fun Fragment.showDatePickerDialog(
    initialDate: Calendar,
    onInitPicker: (datePicker: DatePicker) -> Unit,
    onDatePicked: (year: Int, month: Int, day: Int) -> Unit
) {

    val datePicker = DatePickerDialog(
        requireContext(),
        android.R.style.Theme_Holo_Light_Dialog,
        { _, year, month, dayOfMonth -> onDatePicked(year, month, dayOfMonth) },
        initialDate.get(Calendar.YEAR),
        initialDate.get(Calendar.MONTH),
        initialDate.get(Calendar.DAY_OF_MONTH)
    )

    // The window may be null, and when present its default background is replaced with a
    // transparent one.
    datePicker.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val picker = datePicker.datePicker
    // onInitPicker runs before show, so limits it sets on the DatePicker are in place when the
    // dialog appears.
    onInitPicker(picker)
    datePicker.show()
}

@Suppress("deprecation")
fun Fragment.showMaterialDatePicker(
    initialDate: Calendar,
    maxDateConstraint: Int,
    minDateConstraint: Int,
    title: String = getString(R.string.date_picker_default_title),
    onInitPicker: (maxDateConstraint: Int, minDateConstraint: Int, builder: MaterialDatePicker.Builder<Long>) -> MaterialDatePicker.Builder<Long>,
    onDatePicked: (year: Int, month: Int, day: Int) -> Unit
) {

    val builder = MaterialDatePicker.Builder.datePicker()
        .setTheme(ru.melvilor.dmbonus.uikit.R.style.DatePickerTheme)
        .setTitleText(title)
        .setSelection(initialDate.timeInMillis)

    // The caller's lambda receives the raw constraints and must return a builder. The builder it
    // returns, not the original one, is the one that is built.
    val datePicker = onInitPicker(maxDateConstraint, minDateConstraint, builder).build()
    datePicker.addOnPositiveButtonClickListener { date ->
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        onDatePicked(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }
    // Showing it through childFragmentManager under a fixed tag ties the picker to this fragment.
    datePicker.show(childFragmentManager, "date_picker_tag")
}

fun Fragment.showYesNoDialog(
    themeRes: Int,
    messageRes: Int,
    positiveTitleRes: Int = ru.melvilor.dmbonus.zoo.R.string.yes,
    negativeTitleRes: Int = ru.melvilor.dmbonus.zoo.R.string.no,
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null
) {
    // Button titles default to the yes and no strings, and each callback is optional, so a null
    // callback simply closes the dialog.
    AlertDialog.Builder(requireContext(), themeRes)
        .setMessage(messageRes)
        .setPositiveButton(positiveTitleRes) { _, _ -> onPositive?.invoke() }
        .setNegativeButton(negativeTitleRes) { _, _ -> onNegative?.invoke() }
        .show()
}
