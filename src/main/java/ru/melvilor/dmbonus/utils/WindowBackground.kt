package ru.melvilor.dmbonus.utils

import android.app.Activity
import android.graphics.drawable.ColorDrawable

/** Paints the activity's window background in this colour (a colour int). */
fun setWindowBackground(color: Int, activity: Activity) {
    activity.window.setBackgroundDrawable(ColorDrawable(color))
}
