/*
 * Handles a radio item's hint click by showing an "onHintClick" toast through the delegate's
 * navDialog; the clicked state is ignored.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

/**
 * Обрабатывает нажатие на подсказку радио-элемента.
 */
class RadioHintClickHandler(private val model: RadioItemDelegate) : Function1<RadioItem.State, Unit> {
    override fun invoke(state: RadioItem.State) {
        model.navDialog.showToast("onHintClick")
    }
}
