package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.label.LabelItemV2

// Обработчик состояния метки в демо, ничего не делает
class LabelItemStateListener : Function1<LabelItemV2.State, Unit> {
    /**
     * Accepts any state and leaves it unchanged; invoking this has no effect.
     */
    override fun invoke(state: LabelItemV2.State) {
        state.id
    }
}
