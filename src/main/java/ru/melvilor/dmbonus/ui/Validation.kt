/*
 * Maps a validation state (idle, error or validated) to the styling of input widgets: a background
 * drawable, a tint colour or a text colour. Each apply method picks a resource with a `when` over
 * the three singleton states and sets it straight on the view or drawable passed in. The methods
 * share no state and can be called in any order.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getColorCompat

sealed class Validation {
    object VALIDATED : Validation()

    object IDLE : Validation()

    object ERROR : Validation()

    fun applyBackground(editText: EditText) {
        /**
         * Because the class is sealed, this `when` needs no `else`; a new state makes each of the
         * three mappings fail to compile until it is handled.
         */
        val backgroundRes = when (this) {
            is IDLE -> R.drawable.background_input_base_states
            is ERROR -> R.drawable.background_input_error_states
            is VALIDATED -> R.drawable.background_input_nice_states
        }
        editText.setBackgroundResource(backgroundRes)
    }

    fun applyColorFilter(context: Context, drawable: Drawable) {
        val colorRes = when (this) {
            is IDLE -> ru.melvilor.dmbonus.zoo.R.color.primary
            is ERROR -> ru.melvilor.dmbonus.zoo.R.color.focus_normal
            is VALIDATED -> ru.melvilor.dmbonus.zoo.R.color.nice_normal
        }
        val color = ContextCompat.getColor(context, colorRes)

        // SRC_IN keeps the drawable's own alpha shape and replaces its colour with the state
        // colour, changing the passed drawable in place.
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    fun applyTextColor(textView: TextView) {
        val colorId = when (this) {
            is IDLE -> ru.melvilor.dmbonus.zoo.R.color.colorGray
            is ERROR -> ru.melvilor.dmbonus.zoo.R.color.focus_normal
            is VALIDATED -> ru.melvilor.dmbonus.zoo.R.color.nice_normal
        }
        textView.setTextColor(textView.getColorCompat(colorId))
    }
}
