/*
 * Exposes the value of a shared MutableStateFlow as a plain read-write property.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.MutableStateFlow

internal class LoadProductStateValue(
    private val receiver: MutableStateFlow<Any?>
) {
    /**
     * Writes go straight into the flow, so its collectors see each change, but a value equal to
     * the current one is not re-emitted.
     */
    var value: Any?
        get() = receiver.value
        set(value) { receiver.value = value }
}
