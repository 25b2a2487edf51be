package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

import android.content.res.Resources

/**
 * Screen sizes in pixels (and dp) of the device display; actionBarHeight is set by the application
 * at start from the theme's actionBarSize.
 */
object ScreenMetrics {

    @JvmField
    var actionBarHeight: Int = 0

    val statusBarHeight: Int
        get() {
            val resources = Resources.getSystem()
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun density(): Float = Resources.getSystem().displayMetrics.density

    fun widthDp(): Int = (screenWidth() / density()).toInt()

    fun heightDp(): Int = (screenHeight() / density()).toInt()
}
