package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Fits wherever a (LabelItem.State) -> Unit callback is expected.
 */
class LabelStateHandler: (LabelItem.State) -> Unit {
    override fun invoke(state: LabelItem.State) {
        // Both values are only read, nothing is emitted
        state.id
        AppLogger.Level.v
    }
}
