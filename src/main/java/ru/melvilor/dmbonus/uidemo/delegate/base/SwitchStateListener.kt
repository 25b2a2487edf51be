package ru.melvilor.dmbonus.uidemo.delegate.base

import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import kotlin.reflect.KMutableProperty0

/** Writes the switch state back into the bound property, forwards it and notifies the host. */
class SwitchStateListener(
    val valueProperty: KMutableProperty0<Boolean>,
    val onChange: (Boolean) -> Unit,
    val builder: DelegateBuilder,
) : (SwitchItem.State) -> Unit {
    /**
     * The property is set first, so the host's onEvent sees the new value; a null host gets no
     * event.
     */
    override fun invoke(state: SwitchItem.State) {
        valueProperty.set(state.isSelected)
        onChange(state.isSelected)
        builder.host?.onEvent()
    }
}
