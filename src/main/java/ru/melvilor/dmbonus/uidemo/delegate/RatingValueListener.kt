package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.utils.AppLogger

class RatingValueListener(
    private val rating: RatingDemoItem
): Function1<RatingItem.State, Unit> {

    override fun invoke(it: RatingItem.State) {
        // Stores the picked value so the next rebuild of the demo shows it.
        rating.rating = it.value

        // The value and the log level are read without further use
        it.value
        AppLogger.Level.v
    }
}
