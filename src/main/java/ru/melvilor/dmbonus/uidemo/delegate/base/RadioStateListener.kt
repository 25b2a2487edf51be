package ru.melvilor.dmbonus.uidemo.delegate.base

import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import kotlin.reflect.KMutableProperty0

/** Writes the selected radio value back into the bound property, forwards it and notifies the host. */
class RadioStateListener(
    val valueProperty: KMutableProperty0<Any?>,
    val onChange: (Any?) -> Unit,
    val builder: DelegateBuilder,
) : (RadioItem.State) -> Unit {
    /**
     * A null data is stored and forwarded as is; the host is notified last, after the property
     * holds it.
     */
    override fun invoke(state: RadioItem.State) {
        valueProperty.set(state.data)
        onChange(state.data)
        builder.host?.onEvent()
    }
}
