/*
 * Declares one callback, onTick, which receives the remaining milliseconds as a Long.
 */
package ru.melvilor.dmbonus.utils

interface TickListener {
    fun onTick(millisUntilFinished: Long)
}
