/*
 * A function object whose work depends on kind. With kind 0 it casts receiver to c1 and invokes
 * it, ignoring the argument. With any other value it casts receiver to UiDemoTestDisabledDelegate
 * and fills the DelegateBuilder passed in with that delegate's demo controls. Callers must pair
 * each kind with the matching receiver type, because the casts fail at invocation otherwise.
 */
package ru.melvilor.dmbonus.orderslist.mapper

import ru.quasavia.sdk.ui.dialogs.c1
import ru.melvilor.dmbonus.uidemo.delegate.UiDemoTestDisabledDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper

// Shared function body; [kind] selects which receiver it works on.
class DemoButtonFunction(
    private val receiver: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as c1).invoke()
            else -> (receiver as UiDemoTestDisabledDelegate).also { delegate ->
                p1 as DelegateBuilder
                // Items are added in this order: the open-list button, the seek bar, and then the
                // two radio groups.
                p1.addItem(delegate.openListButton)
                p1.addItem(delegate.seekBarState)
                p1.addRadioGroup(
                    delegate::imageColorFilterState,
                    coil.compose.g(1),
                    ItemMapper.fromPairs(
                        listOf(
                            "Просто убираем насыщенность" to UiDemoTestDisabledDelegate.ImageFilter.DISABLED,
                            "Выставляем матрицу серого цвета" to UiDemoTestDisabledDelegate.ImageFilter.MATRIX,
                            "Убрать фильтр" to UiDemoTestDisabledDelegate.ImageFilter.NONE
                        )
                    )
                )
                // The second radio group binds mode and reports changes through onChangeState;
                // ItemMapper.fromPairs maps each label to one Mode value.
                p1.addRadioGroup(
                    delegate::mode,
                    delegate::onChangeState,
                    ItemMapper.fromPairs(
                        listOf(
                            "1 иконка" to UiDemoTestDisabledDelegate.Mode.ONCE,
                            "Множество" to UiDemoTestDisabledDelegate.Mode.MULTI
                        )
                    )
                )
            }
        }
    }

}
