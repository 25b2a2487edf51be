/*
 * Reads screen sizes from the system display metrics on each call, so they follow any later size
 * change; the status bar height comes from the platform's own dimension resource.
 */
package ru.melvilor.dmbonus.utils

import android.annotation.SuppressLint
import android.content.res.Resources

/** Sizes of the screen the app runs on, in pixels unless named Dp. */
object ScreenUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    /**
     * Pixels divided by density, with the fraction dropped: 1080 px at density 2.75 gives 392.7,
     * so 392 dp.
     */
    @JvmStatic
    fun screenWidthDp(): Int = (metrics.widthPixels / metrics.density).toInt()

    val statusBarHeight: Int
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        get() = Resources.getSystem().run {
            val id = getIdentifier("status_bar_height", "dimen", "android")
            // When the platform has no such resource the lookup gives 0, and the height is 0 too.
            if (id > 0) getDimensionPixelSize(id) else 0
        }
}
