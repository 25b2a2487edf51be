package ru.melvilor.dmbonus.model.commons

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize

/** A rectangle in screen coordinates: left x1, top y1, right x2, bottom y2. */
@Parcelize
data class Rectangle(val x1: Int, val y1: Int, val x2: Int, val y2: Int) : Parcelable {

    val width: Int get() = x2 - x1
    val height: Int get() = y2 - y1

    /** Whether the screen point lies inside, edges included. */
    fun belongs(x: Int, y: Int): Boolean = x in x1..x2 && y in y1..y2

    companion object {
        /** Where the view is now on the screen. */
        @JvmStatic
        fun fromView(view: View): Rectangle {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            return Rectangle(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
