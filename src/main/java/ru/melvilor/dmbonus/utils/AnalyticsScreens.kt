package ru.melvilor.dmbonus.utils

import android.util.Log

/** Takes the errors of the screens' own view work (a stream that drives an animation): each is logged, and the work ends. */
object AnalyticsScreens {
    fun handleError(error: Throwable) {
        Log.e("AnalyticsScreens", "A screen's view work failed", error)
    }
}
