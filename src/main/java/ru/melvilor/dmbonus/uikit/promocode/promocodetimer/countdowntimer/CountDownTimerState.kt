/*
 * Immutable snapshot of label text, color resource and under-two-days flag.
 */
package ru.melvilor.dmbonus.uikit.promocode.promocodetimer.countdowntimer

data class CountDownTimerState(
    val timerText: String,
    val timerItemColor: Int,
    val isLessThan2DaysLeft: Boolean,
)
