/*
 * Zero-argument callback that picks its action by variant and casts the receiver to match.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductViewModel

class FunctionRefAction(private val variant: Int, private val receiver: Any) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        when (this.variant) {
            0 -> {
                // Requests completion of the app update, but only when an update state is already
                // present.
                val data = (this.receiver as MainViewModel).appUpdateState
                val value = data.value
                if (value != null) {
                    data.value = value.copy(isCompleteRequested = true)
                }
                return
            }
            else -> (this.receiver as ServicesProductViewModel).onBackClick()
        }
    }
}
