/*
 * Rating click callback whose invoke receives a RatingItem.State and changes neither it nor any
 * other state.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.utils.AppLogger

class NoOpRatingListener : (RatingItem.State) -> Unit {
    override fun invoke(state: RatingItem.State) {
        val level = AppLogger.LogLevel.VERBOSE
    }
}
